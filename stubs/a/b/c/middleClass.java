// Stand-in for the ad middleware, an ad service that is not rebuilt: it logs each call under the tag
// "middleClass". It has no ad to show, so its rewarded video answers "not rewarded".
package a.b.c;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class middleClass {
    private static final String TAG = "middleClass";
    private static final middleClass INSTANCE = new middleClass();
    private boolean rewarded;

    public static middleClass getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Context context, boolean a, boolean b) {
        Log.d(TAG, "init");
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.d(TAG, "onPause");
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.d(TAG, "onDestroy");
    }

    public void otherExit(MiddleOnCallBack callBack) {
        Log.d(TAG, "otherExit");
    }

    public void InsertAD(boolean b) {
        Log.d(TAG, "InsertAD");
    }

    public void Video(boolean b, MiddleADCallBack callBack) {
        Log.d(TAG, "Video");
        callBack.ADreward(rewarded);
    }
}
