/*
 * Runs the game's main activity: it wires the middleClass SDK into the activity lifecycle, turns
 * ad placement requests from AdManager into interstitial or rewarded-video calls, and reports each
 * outcome to GameApi. It keeps the window in immersive fullscreen and adds a contact button unless
 * the package name ends in "mi". The back key is routed to middleClass.otherExit, with a toast
 * shown at most once per 2000 ms.
 */
package com.evmevex.buin.activity;

import a.b.c.MiddleADCallBack;
import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import celb.work.AdManager;
import celb.work.IAdcallback;

import com.yxhd.jx2048.R;

import gamelib.GameApi;

public class GDMainActivity extends MyMainActivity {

    /**
     * Time in ms of the last back-press toast; it starts at 0, so the first back press shows the
     * toast.
     */
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         hideNavigationBar();//隐藏虚拟按键
         //设置一个系统ui变化监听
         getWindow().getDecorView().setOnSystemUiVisibilityChangeListener (
                 new View.OnSystemUiVisibilityChangeListener() {
                     @Override
                     public void onSystemUiVisibilityChange(int visibility) {
                         // Runs on every system UI visibility change, so the flags are set again
                         // whenever the bars become visible.
                         hideNavigationBar();
                     }
                 });
        // Sets up the middleClass singleton that the ad calls, lifecycle hooks and exit handling
        // below all use.
        middleClass.getInstance().init(this,this,true,false);
        // For example, a package name ending in "mi" skips the contact button.
        if (!getPackageName().endsWith("mi")){
            addBtn();
        }
        // Only the two placement names below trigger an ad; any other placement is only logged.
        AdManager.instance().setAdCallback(new IAdcallback() {
            @Override
            public void act(String placement, String extra) {

                Log.d("unityShowAd", "show广告位：" + placement+"  var2:"+extra);

                if(placement.equals("intervalmainmenu"))
                {
                    Log.d("unityShowAd", "Interstitial ok");
                    // Success is reported to the game right after the interstitial is requested,
                    // without waiting for any result.
                    middleClass.getInstance().InsertAD(false);
                    GameApi.onRewardAdsSuccess("");
                }
                if(placement.equals("videofreecoin"))
                {
                    Log.d("unityShowAd", "videofreecoin ok");
                    // The rewarded flag decides the report: true calls onRewardAdsSuccess, false
                    // calls onRewardAdsFailed and shows a "no ad" toast.
                    middleClass.getInstance().Video(true, new MiddleADCallBack() {
                        @Override
                        public void ADreward(boolean rewarded) {
                            if(rewarded)
                            {
                                Log.d("unityShowAd", "videofreecoin callback");
                                GameApi.onRewardAdsSuccess("");
                            }
                            else{
                                GameApi.onRewardAdsFailed("");
                                Toast.makeText(GDMainActivity.this, "暂时无广告",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this,onCallBack);

    }

    @Override
    public void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this,onCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        middleClass.getInstance().onDestroy(onCallBack);
    }


    /**
     * One shared callback goes to middleClass for resume, pause, destroy and exit; both handlers
     * are empty, so these events cause no action here.
     */
    MiddleOnCallBack onCallBack = new MiddleOnCallBack() {
        @Override
        public void FiveOnSet(String s, boolean b) {

        }

        @Override
        public void ExitGame(boolean b) {

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back so that middleClass handles the exit flow.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            middleClass.getInstance().otherExit(onCallBack);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("================>>>", "dispatchKeyEvent");
        // Only the first ACTION_DOWN of a back press counts; auto-repeat events are skipped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount()== 0){
            middleClass.getInstance().otherExit(onCallBack);
            // With mExitTime at 5000, a press at 6500 (1500 ms later) shows no toast, while one at
            // 7100 (2100 ms) shows it and resets the time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }
            return false;
        }
        // Back events return false without reaching super; every other key goes through normal
        // dispatch.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
    }

    public void addBtn() {
        //客服按钮
        Button btn = new Button(this);
        // The fixed 80 by 80 size replaces WRAP_CONTENT; the size and the 20 margins are raw
        // pixels, not dp.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        btn.setBackgroundResource(R.drawable.kefu);
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.leftMargin = 20;
        lp.bottomMargin = 20;
        lp.height = 80;
        lp.width = 80;
        // Overlays the button on top of the existing content at the bottom-left corner.
        addContentView(btn, lp);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });

    }
    void showContactDialog() {
        // Cannot be dismissed by back or an outside tap; only the OK button closes it.
        new AlertDialog.Builder(this)
                .setTitle("客服联系")
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请致电联系我们，我们将竭诚为您解答和服务。\n 客服QQ：12345678\n 办公时间：08:00-19:00 (全年)")
                .create().show();
    }

    public void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // IMMERSIVE_STICKY exists from API 19; older devices get only LOW_PROFILE dimming of the
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//4.4
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
