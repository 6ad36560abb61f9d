// Stand-in for the game's ad bridge: what the game hands an ad request to.
package celb.work;

public interface IAdcallback {
    void act(String placement, String extra);
}
