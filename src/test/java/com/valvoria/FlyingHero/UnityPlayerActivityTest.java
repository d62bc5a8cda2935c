/*
 * Launches UnityPlayerActivity through Robolectric and checks it from outside. The stub
 * UnityPlayer must become the focused content view, and the SDK must get the manifest settings and
 * the activity. Lifecycle and input calls must reach the player, which the stub's Unity log shows.
 */
package com.valvoria.FlyingHero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.misaza.sdk.SdkState;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;

    @Before
    public void launch() {
        // Local port 1 keeps the config fetch from reaching any outside server.
        SdkState.configUrl = "http://127.0.0.1:1";
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
    }

    private static List<String> unityCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The stub starts each message with its method's name, so an injected key yields
            // injectEvent.
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    @Test
    public void launchShowsUnityViewAndStartsSdkWithManifestSettings() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // Focus is possible only because the stub makes the view focusable.
        assertTrue(content.getChildAt(0).isFocused());
        assertEquals("sample", SdkState.settings.getPartner());
        assertEquals("m1", SdkState.settings.getMediumId());
        assertEquals("c1", SdkState.settings.getMediumChannelId());
        assertSame(controller.get(), SdkState.configManager.context);
    }

    @Test
    public void eventsReachUnityAndBackExits() {
        // Drops the launch's logs so that only the calls below are counted.
        ShadowLog.clear();
        controller.pause().resume();
        UnityPlayerActivity activity = controller.get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Pause and resume arrive in that order, then the key and the touch each reach
        // injectEvent.
        assertEquals(List.of("pause", "resume", "injectEvent", "injectEvent"), unityCalls());

        // Runs the pending main-looper work so that the idle check below sees only what the back
        // key leaves.
        shadowOf(Looper.getMainLooper()).idle();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // The back key is not injected into the player, and finishing logs nothing yet.
        assertEquals(4, unityCalls().size());
    }
}
