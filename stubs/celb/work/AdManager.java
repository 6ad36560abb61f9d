// Stand-in for the game's ad bridge: the game asks for an ad with showAd, which hands it to the callback set.
package celb.work;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private IAdcallback callback;

    public static AdManager instance() {
        return INSTANCE;
    }

    public void setAdCallback(IAdcallback callback) {
        this.callback = callback;
    }

    public void showAd(String placement, String extra) {
        callback.act(placement, extra);
    }
}
