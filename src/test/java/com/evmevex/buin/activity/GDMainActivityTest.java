package com.evmevex.buin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.yxhd.jx2048.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GDMainActivityTest {
    static final int HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static Button button(GDMainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (Button) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchGoesFullScreenInitsMiddlewareAndAddsCustomerServiceButton() {
        GDMainActivity activity = Robolectric.buildActivity(GDMainActivity.class).setup().get();

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(HIDDEN, flags & HIDDEN);
        assertTrue(logs("middleClass").contains("init"));
        Button btn = button(activity);
        assertEquals(R.drawable.kefu, shadowOf(btn.getBackground()).getCreatedFromResId());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) btn.getLayoutParams();
        assertEquals(80, lp.width);
        assertEquals(80, lp.height);
    }
}
