/*
 * Robolectric tests that drive the splash screen, the app-open ad manager, the screen-state
 * receiver and consent handling against the stub ad and consent classes. setUp resets the static
 * flags and the consent singleton, since both outlive a single test. Most results arrive as tasks
 * posted to the main looper, so each step is followed by idle, which advances the simulated clock
 * and runs what is due. The helpers send broadcasts, set consent inputs and take started-activity
 * intents off the shadow's queue.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.callbacks.AdState;
import appopen.AppOpenAd;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.l40;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Application of the current test, used for system services and broadcasts.
     */
    private Application app;
    /**
     * Read in each test to take away or restore the active network.
     */
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        AppStart.hostSteps();
        app = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs the startup tasks already queued first, so none of them runs after the resets below
        // and undoes them.
        idle(0);
        // These statics keep their values from earlier tests in the same process, so each one is
        // reset here.
        MyApplication.appOpenManager.appOpenAd = null;
        MyApplication.appOpenEnabled = false;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isAdPaused = false;
        AppOpenManager.isAdEnabled = true;
        AdState.adShowing = false;
        AdState.adReady = false;
        ConsentState.status = null;
        // The stub keeps a single instance for all tests, so its fields go back to UNKNOWN status,
        // unknown location (which counts as in the EEA) and successful updates.
        ConsentInformation consent = ConsentInformation.getInstance(app);
        consent.consentStatus = ConsentStatus.UNKNOWN;
        consent.inEea = null;
        consent.updateFails = false;
    }

    @Test
    public void launchOnlineShowsSplashAdAndItsDismissalOpensMainMenu() {
        assertTrue(cm.getActiveNetworkInfo().isConnected());
        // Cleared so the later check shows that launching the splash is what sets it.
        l40.c = false;
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        assertTrue(l40.c);
        assertNotNull(splash.splashTimer);
        // Advances a simulated second so posted work, such as the stub's ad loads, runs before the
        // ad screen is driven.
        idle(1000);
        AppStart.runAdScreen(controller);
        // The interstitial reference is expected to be dropped once the ad has been dismissed.
        assertNull(splash.interstitialAd);
        assertMainMenuStarted(splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithoutNetworkOpensMainMenuAfterSixSeconds() throws InterruptedException {
        shadowOf(cm).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(splash.splashTimer);
        // The wait is measured in wall-clock time: each round sleeps 100 ms of real time and also
        // advances the looper by 100 ms, and the loop ends at the first started activity or after
        // 10 s, so the check below sees real elapsed time.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            idle(100);
        }
        assertTrue(System.currentTimeMillis() - start >= 6000);
        assertMainMenuStarted(splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void connectionArrivingOfflineStartsOneSplashTimer() {
        // The default connected network, kept so it can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(0);
        splash.interstitialAd = null; // offline: no ad arrived
        shadowOf(splash).clearNextStartedActivities(); // the offline thread may have fired during a slow first start
        // While still offline, a connectivity broadcast must not start a timer.
        connectivityChanged();
        assertNull(splash.splashTimer);
        shadowOf(cm).setActiveNetworkInfo(online);
        connectivityChanged();
        SplashTimer timer = splash.splashTimer;
        assertNotNull(timer);
        // A repeated online broadcast must keep the first timer, not replace it.
        connectivityChanged();
        assertSame(timer, splash.splashTimer);
        // Nothing starts after 8000 ms, but the main menu has started by 9000 ms, so the timer
        // fires between 8 and 9 simulated seconds after the connection arrives.
        idle(8000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(1000);
        assertMainMenuStarted(splash);
    }

    @Test
    public void appOpenAdLoadsOnFirstStartAndShowsOnReturnFromBackground() {
        // Outside the EEA with personalized consent, set before the activity is launched.
        consent(false, ConsentStatus.PERSONALIZED, false);
        ActivityController<AboutUs> controller = Robolectric.buildActivity(AboutUs.class).setup();
        AppOpenManager manager = MyApplication.appOpenManager;
        // Runs the stub's posted load callback, which fills in the manager's ad.
        idle(0);
        AppOpenAd ad = manager.appOpenAd;
        assertNotNull(ad);
        assertFalse(AppOpenManager.isShowingAd);
        // Sends the app to the background and lets a second pass before it returns.
        controller.pause().stop();
        idle(1000);
        assertFalse(MyApplication.appOpenEnabled);
        // Coming back to the foreground is expected to show the loaded ad, which sets its content
        // callback.
        controller.restart().resume();
        assertTrue(AppOpenManager.isShowingAd);
        assertNotNull(ad.callback);
        AppStart.runAdScreen(controller);
        idle(0);
        // After the ad screen closes, a different ad is expected to be loaded, built from the
        // consent-based request.
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
        assertSame(manager.consentAdRequest, manager.appOpenAd.request);
    }

    @Test
    public void openMainMenuStartsMainMenuOncePerPass() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        shadowOf(splash).clearNextStartedActivities(); // online, the splash ad's screen opens at once
        // Two calls in one pass must start only one MainMenu.
        Splash.openMainMenu(splash);
        Splash.openMainMenu(splash);
        assertMainMenuStarted(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Pausing and resuming begins a new pass, which allows one more start.
        controller.pause().resume();
        Splash.openMainMenu(splash);
        assertMainMenuStarted(splash);
    }

    @Test
    public void screenStateReceiverPausesAppOpenAds() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Screen off pauses app-open ads and user present ends the pause. With a secure keyguard,
        // screen on keeps them paused, and with an insecure one it ends the pause.
        screen(Intent.ACTION_SCREEN_OFF);
        assertTrue(AppOpenManager.isAdPaused);
        screen(Intent.ACTION_USER_PRESENT);
        assertFalse(AppOpenManager.isAdPaused);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(AppOpenManager.isAdPaused);
        shadowOf(keyguard).setIsKeyguardSecure(false);
        screen(Intent.ACTION_SCREEN_ON);
        assertFalse(AppOpenManager.isAdPaused);
    }

    @Test
    public void updateConsentMapsLocationAndStatus() {
        // In the EEA the result follows the stored status, and a failed update gives
        // NON_PERSONALISED. Outside the EEA the result is PERSONALISED even for NON_PERSONALIZED.
        assertEquals(ConsentState.Status.PERSONALISED, consent(true, ConsentStatus.PERSONALIZED, false));
        assertEquals(ConsentState.Status.NON_PERSONALISED, consent(true, ConsentStatus.NON_PERSONALIZED, false));
        assertEquals(ConsentState.Status.NON_PERSONALISED, consent(true, ConsentStatus.PERSONALIZED, true));
        assertEquals(ConsentState.Status.PERSONALISED, consent(false, ConsentStatus.NON_PERSONALIZED, false));
    }

    /**
     * Sets the singleton's inputs and clears the stored status so a stale value cannot pass. It
     * then runs the update and idles so the stub's posted answer arrives.
     */
    private ConsentState.Status consent(boolean inEea, ConsentStatus status, boolean fails) {
        ConsentInformation info = ConsentInformation.getInstance(app);
        info.inEea = inEea;
        info.consentStatus = status;
        info.updateFails = fails;
        ConsentState.status = null;
        MyApplication.appOpenManager.updateConsent(app, false);
        idle(0);
        return ConsentState.status;
    }

    /**
     * The broadcast is delivered on the main looper, so idle(0) is needed before any check.
     */
    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        idle(0);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls check successive
     * starts.
     */
    private static void assertMainMenuStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
    }

    // Activities left started by earlier tests would otherwise keep the process lifecycle from sending ON_START.
    private static void idle(long millis) {
        // Advances the simulated clock by millis and runs every task due by then; with 0 it runs
        // only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
