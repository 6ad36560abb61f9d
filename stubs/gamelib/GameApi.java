// Stand-in for the game engine's side, told the ad results: it logs them under the tag "GameApi".
package gamelib;

import android.util.Log;

public class GameApi {
    public static void onRewardAdsSuccess(String s) {
        Log.d("GameApi", "onRewardAdsSuccess");
    }

    public static void onRewardAdsFailed(String s) {
        Log.d("GameApi", "onRewardAdsFailed");
    }
}
