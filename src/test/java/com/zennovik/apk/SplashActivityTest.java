/*
 * Robolectric tests that start SplashActivity from the app's launcher intent and check what it
 * does through shadows: log lines, toasts, the next started activity and whether the splash is
 * finishing. Each test builds a fresh activity with launch(). advance() then moves the main
 * looper's clock so the stub ad's delayed callbacks fire at chosen times, such as its 5000 ms show
 * time or the offline fetch timeout.
 */
package com.zennovik.apk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private ActivityController<SplashActivity> launch() throws Exception {
        // The launcher is looked up in the manifest, so if no launcher activity is declared,
        // intent is null and the test fails here with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<SplashActivity> type = (Class<SplashActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ViewGroup container(SplashActivity activity) {
        return activity.findViewById(R.id.container_splash_ad_view);
    }

    /**
     * idleFor runs every task that falls due within the given time. advance(0) runs only tasks
     * that are already due and does not move the clock.
     */
    private static void advance(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each start can be checked only
     * once. If nothing was started, next is null and the assertion throws.
     */
    private static void assertLeftForNextScreen(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadSconedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherStartsSplashAndInitsBothSdks() throws Exception {
        assertNotNull(container(launch().get()));
        assertFalse(ShadowLog.getLogsForTag("VivoUnionSDK").isEmpty());
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }

    @Test
    public void readyAdIsShownAndReplacedOnReload() throws Exception {
        SplashActivity activity = launch().get();
        ViewGroup container = container(activity);
        assertEquals(View.VISIBLE, container.getVisibility());
        View first = container.getChildAt(0);
        // A second load posts a new ad view. advance(0) runs that post, and the container must
        // then hold exactly one child that is not the first ad.
        activity.doInit();
        advance(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void adClickShowsTip() throws Exception {
        container(launch().get()).getChildAt(0).performClick();
        assertEquals("onAdClick", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipWhileInFrontOpensNextScreen() throws Exception {
        SplashActivity activity = launch().get();
        ((ViewGroup) container(activity).getChildAt(0)).getChildAt(0).performClick();
        assertLeftForNextScreen(activity);
    }

    @Test
    public void timeOverWhilePausedWaitsForResume() throws Exception {
        ActivityController<SplashActivity> controller = launch().pause();
        // At 5000 ms the stub's time-over fires while the activity is paused, and nothing may be
        // started until it resumes.
        advance(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertLeftForNextScreen(controller.resume().get());
    }

    @Test
    public void offlineLeavesAtFetchTimeoutEvenWhilePaused() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = launch().pause();
        // Offline, the stub fails at the fetch timeout. Nothing has started at 3000 ms, but a
        // start has happened by 4000 ms. So the activity's timeout is above 3000 ms and at most
        // 4000 ms, and the splash leaves even while paused.
        advance(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        advance(1000);
        assertLeftForNextScreen(controller.get());
    }

    @Test
    public void backIsConsumedOtherKeysAreNot() throws Exception {
        SplashActivity activity = launch().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, null));
    }

    @Test
    public void nextScreenOpensFromSplashIntent() throws Exception {
        SplashActivity activity = launch().get();
        advance(5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));
        // The intent must resolve against the manifest, and the next screen must not finish itself
        // during setup.
        assertFalse(Robolectric.buildActivity(LoadSconedActivity.class, next).setup().get().isFinishing());
    }
}
