/*
 * Drives the launch path. The splash screen waits three seconds on the main looper and then opens
 * either the first onboarding screen or the home screen, chosen by the stored login flag. Each of
 * the three onboarding screens pages through its pager with Next before opening login, or jumps to
 * login at once with Skip. Time moves only when the test idles Robolectric's main looper, so the
 * delayed start happens exactly when the test advances the clock.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.teldevio.bike.activity.LoginActivity;
import com.teldevio.bike.activity.MainHomeActivity;
import com.teldevio.bike.activity.SplashActivity;
import com.teldevio.bike.activity.WelcomeNotificationOneActivity;
import com.teldevio.bike.activity.WelcomeNotificationThreeActivity;
import com.teldevio.bike.activity.WelcomeNotificationTwoActivity;
import com.teldevio.bike.utils.Preferences;

import org.junit.Test;

import java.time.Duration;

public class LaunchTest extends Harness {

    @Test
    public void splashRoutesByTheStoredLoginAfterThreeSeconds() {
        SplashActivity splash = start(SplashActivity.class);
        // At 2.9 seconds nothing has started yet; the extra 100 ms then crosses the three-second
        // mark, which pins the delay to that boundary rather than anything earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextIntent(splash, WelcomeNotificationOneActivity.class);
        assertTrue(splash.isFinishing());

        // With "is_login" stored as true, the same three-second delay leads to the home screen
        // instead of onboarding.
        Preferences.saveBoolean(context, "is_login", true);
        splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nextIntent(splash, MainHomeActivity.class);
    }

    @Test
    public void onboardingPagesOnWithNextAndOpensLogin() {
        // Each row gives, for the screen at the same index in screens, its pager id, its Next id
        // and its Skip id, so the row order must match the order of screens.
        int[][] ids = {
                {R.id.vpWelcomeToBikeService, R.id.tvWelcomeToBikeServiceNext, R.id.tvWelcomeToBikeServiceSkip},
                {R.id.vpWatchYourVehicleLive, R.id.tvWatchYourVehicleLiveNext, R.id.tvWatchYourVehicleLiveSkip},
                {R.id.vpBikeServiceProgressUpdates, R.id.tvBikeServiceProgressUpdatesNext, R.id.tvBikeServiceProgressUpdatesSkip}};
        Class<?>[] screens = {WelcomeNotificationOneActivity.class, WelcomeNotificationTwoActivity.class, WelcomeNotificationThreeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity welcome = start(screens[i].asSubclass(Activity.class));
            ViewPager pager = welcome.findViewById(ids[i][0]);
            assertEquals(3, pager.getAdapter().getCount());
            // The pager has three pages, so two Next clicks move it from page 0 to 1 and then to 2
            // without starting anything. A third Next on the last page opens login and finishes
            // the screen.
            for (int page = 1; page < 3; page++) {
                click(welcome, ids[i][1]);
                assertEquals(page, pager.getCurrentItem());
                assertEquals(null, shadowOf(welcome).getNextStartedActivity());
            }
            click(welcome, ids[i][1]);
            nextIntent(welcome, LoginActivity.class);
            assertTrue(welcome.isFinishing());

            // A fresh instance checks that Skip on the first page goes straight to login without
            // paging.
            welcome = start(screens[i].asSubclass(Activity.class));
            click(welcome, ids[i][2]);
            nextIntent(welcome, LoginActivity.class);
        }
    }
}
