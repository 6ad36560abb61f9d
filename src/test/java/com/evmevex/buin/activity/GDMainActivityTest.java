/*
 * Tests, under Robolectric, how the game screen activity wires the ad middleware, the game's ad
 * bridge and its own UI, judging effects by log lines written under the tags "middleClass" and
 * "GameApi" and by toasts and dialogs. Each test builds a fresh activity through launch. Each test
 * then reads logs in the order they were written. Shared state comes from the middleClass and
 * AdManager singletons, so the test that changes the private rewarded flag puts it back in a
 * finally block.
 */
package com.evmevex.buin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.c.middleClass;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import celb.work.AdManager;

import com.yxhd.jx2048.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GDMainActivityTest {
    /**
     * Assertions mask with these three bits and compare to them, so they pass only when all three
     * are set, whatever other flags the activity adds.
     */
    static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Keeps only each entry's message, in logging order; the lifecycle test compares that order
     * exactly.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static GDMainActivity launch() {
        return Robolectric.buildActivity(GDMainActivity.class).setup().get();
    }

    /**
     * Relies on the customer-service button being the last view added under the content root.
     */
    static Button button(GDMainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (Button) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchGoesFullScreenInitsMiddlewareAndAddsCustomerServiceButton() {
        GDMainActivity activity = launch();

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(HIDDEN, flags & HIDDEN);
        assertTrue(logs("middleClass").contains("init"));
        Button btn = button(activity);
        assertEquals(R.drawable.kefu, shadowOf(btn.getBackground()).getCreatedFromResId());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btn.getLayoutParams();
        assertEquals(80, lp.width);
        assertEquals(80, lp.height);
    }

    @Test
    public void systemUiChangeHidesNavigationBarAgain() {
        View decor = launch().getWindow().getDecorView();
        // Clearing the flags and dispatching the change mimics the system showing its bars; the
        // activity's listener has to hide them again for the final check to pass.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(HIDDEN, decor.getSystemUiVisibility() & HIDDEN);
    }

    @Test
    public void interstitialShowsAndTellsGameSuccess() {
        launch();
        // The request reaches the activity through the callback it gave AdManager; this placement
        // maps to an interstitial, and the game is told success.
        AdManager.instance().showAd("intervalmainmenu", "");
        assertTrue(logs("middleClass").contains("InsertAD"));
        assertEquals(Arrays.asList("onRewardAdsSuccess"), logs("GameApi"));
    }

    @Test
    public void freeCoinVideoTellsGameItsRewardAndOtherPlacementsNothing() throws Exception {
        launch();
        // middleClass answers Video with its rewarded flag, false by default, so the game is told
        // failure and a toast appears.
        AdManager.instance().showAd("videofreecoin", "");
        assertEquals(Arrays.asList("onRewardAdsFailed"), logs("GameApi"));
        assertEquals("暂时无广告", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        // An unknown placement must reach neither GameApi method.
        AdManager.instance().showAd("other", "");
        assertEquals(0, logs("GameApi").size());

        // Reflection sets the private flag so Video answers true; the finally block restores false
        // for later tests.
        Field rewarded = middleClass.class.getDeclaredField("rewarded");
        rewarded.setAccessible(true);
        rewarded.set(middleClass.getInstance(), true);
        try {
            ShadowToast.reset();
            AdManager.instance().showAd("videofreecoin", "");
            assertEquals(Arrays.asList("onRewardAdsSuccess"), logs("GameApi"));
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            rewarded.set(middleClass.getInstance(), false);
        }
    }

    @Test
    public void lifecycleReachesMiddleware() {
        // setup includes resume, so the middleware sees init then onResume before the explicit
        // pause and destroy.
        Robolectric.buildActivity(GDMainActivity.class).setup().pause().stop().destroy();
        assertEquals(Arrays.asList("init", "onResume", "onPause", "onDestroy"), logs("middleClass"));
    }

    @Test
    public void backKeyCallsExitAndToastsAtMostOnceIn2000Ms() throws Exception {
        GDMainActivity activity = launch();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two identical presses both reach otherExit, but the second falls inside the 2000 ms
        // window, so only one toast shows.
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(down);
        assertEquals(2, logs("middleClass").stream().filter("otherExit"::equals).count());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        // A repeated press (repeat count 1) and a key release must both be ignored, leaving no
        // middleware log.
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 0, 1));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, logs("middleClass").size());

        // Waiting 2001 ms moves past the window, so the next press shows a second toast.
        Thread.sleep(2001);
        activity.dispatchKeyEvent(down);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void customerServiceButtonOpensContactDialog() {
        Button btn = button(launch());
        btn.setFocusableInTouchMode(true);
        btn.requestFocus();
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        // Enter down and up on the focused button count as one click and performClick as another,
        // hence two dialogs.
        btn.getRootView().dispatchKeyEvent(enter);
        btn.getRootView().dispatchKeyEvent(KeyEvent.changeAction(enter, KeyEvent.ACTION_UP));
        btn.performClick();
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服联系", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("客服QQ"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    public static class MiActivity extends GDMainActivity {
        @Override
        public String getPackageName() {
            // The package name ends in "mi", which the activity checks before adding the button.
            return "com.yxhd.jx2048mi";
        }
    }

    @Test
    public void packageEndingInMiGetsNoCustomerServiceButton() {
        ViewGroup content = Robolectric.buildActivity(MiActivity.class).setup().get().findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
    }
}
