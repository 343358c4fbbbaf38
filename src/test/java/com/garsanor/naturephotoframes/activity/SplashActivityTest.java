/*
 * Robolectric tests of the splash screen's timing. Online, it shows a square logo half the screen
 * wide and a loading indicator, ignores Back, and opens the home screen after seven seconds.
 * Offline, it opens home after two seconds.
 */
package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garsanor.naturephotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineTheSplashWaitsSevenSecondsForTheAdThenGoesHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        View logo = splash.findViewById(R.id.splash_logo);
        int half = splash.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, logo.getLayoutParams().width);
        assertEquals(half, logo.getLayoutParams().height);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());

        splash.onBackPressed();
        // Idling 6900 ms and then 200 ms more brackets the seven-second delay on the main looper.
        // Pressing Back before that must not end the screen early.
        shadowOf(Looper.getMainLooper()).idleFor(6900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheSplashGoesHomeAfterTwoSeconds() throws Exception {
        offline();
        start(SplashActivity.class);
        // The offline wait is checked with real sleeps instead of idling the looper; 1000 ms and
        // 2500 ms bracket the two seconds.
        Thread.sleep(1000);
        assertNull(next());
        Thread.sleep(1500);
        assertEquals(HomeActivity.class.getName(), next());
    }
}
