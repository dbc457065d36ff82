package com.ralnetix.www.fingerprintlovetestscanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ads.AdRequest;
import app.callbacks.AdState;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

// Instrumenting MainActivity makes its System.currentTimeMillis follow the looper clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralnetix.www.fingerprintlovetestscanner.MainActivity")
public class ScannerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    /**
     * The tests set this object's fields before start, so the activity reads them during creation.
     */
    private final ConsentInformation consent = ConsentInformation.getInstance(null);

    @Before
    public void setUp() {
        AppStart.hostSteps();
        ShadowChoreographer.setPaused(true); // animation frames must not move the clock on their own
        // Clears the shared ad flags so one test's ad state cannot leak into the next.
        AdState.adShowing = AdState.adReady = false;
        AppOpenManager.isShowingAd = false;
        consent.consentStatus = ConsentStatus.UNKNOWN;
        consent.inEea = null;
        consent.updateFails = false;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
    }

    private static void idle(long ms) {
        // 10 ms steps let frames and timers fire in order. For example, idle(760) runs 76 steps.
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void touch(int id, int action) {
        // Builds an event at (5, 5) with down time 0 and the current uptime, dispatches it to the
        // view, and recycles it afterwards.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5f, 5f, 0);
        a.findViewById(id).dispatchTouchEvent(e);
        e.recycle();
    }

    private void pressBoth() {
        touch(R.id.scannerLeft, ACTION_DOWN);
        touch(R.id.scannerRight, ACTION_DOWN);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int bg(int id) {
        // Returns the resource id the background was inflated from, so backgrounds can be compared
        // with drawable ids.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private View viewWith(int res, int flag) {
        ArrayList<View> out = new ArrayList<>();
        // flag chooses whether text or content description is matched, and the first match is
        // returned.
        a.getWindow().getDecorView().findViewsWithText(out, a.getString(res), flag);
        return out.get(0);
    }

    private ShadowVibrator vibrator() {
        return shadowOf(a.getSystemService(Vibrator.class));
    }

    private static boolean played(MediaPlayer p) {
        // Counts a player as having played only once it has reached the completed state.
        return shadowOf(p).getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertResultPage() {
        // Peeks so the intent is still queued when assertStarted consumes it and checks its class.
        assertEquals(a.resultPercent, shadowOf(a).peekNextStartedActivity().getIntExtra("ResultPercent", -1));
        assertStarted(ResultPage.class);
    }

    @Test
    public void scanRunsWhileBothHeldAndStopsOnLift() {
        start();
        touch(R.id.scannerLeft, ACTION_DOWN);
        // Holding only the left pad lights it green and leaves the right pad red. Two seconds
        // later the timer is still 0 and nothing vibrates.
        assertEquals(R.drawable.light_green, bg(R.id.left_light));
        assertEquals(R.drawable.light_red, bg(R.id.right_light));
        idle(2000);
        assertEquals("0", text(R.id.timerText));
        assertFalse(vibrator().isVibrating());

        touch(R.id.scannerRight, ACTION_DOWN);
        assertTrue(vibrator().isVibrating());
        // The pattern alternates wait and buzz: after 150 ms comes a 75 ms pulse, followed by two
        // more pulses each 1900 ms apart.
        assertArrayEquals(new long[] {150, 75, 1900, 75, 1900, 75, 1900}, vibrator().getPattern());
        assertNotNull(a.iv_animationLeft.getAnimation());
        assertNotNull(a.iv_animationRight.getAnimation());
        idle(760);
        // 760 ms after both pads are down the timer shows 6, and 5 s later it shows 1.
        assertEquals("6", text(R.id.timerText));
        assertEquals(a.getString(R.string.scanning) + "...", text(R.id.testText));
        idle(5000);
        assertEquals("1", text(R.id.timerText));
        touch(R.id.scannerRight, ACTION_UP);
        // Lifting one pad cancels vibration and hides the scan animation. After 300 ms the restart
        // prompt shows, and even 10 s later no result button appears.
        assertTrue(vibrator().isCancelled());
        assertEquals(View.INVISIBLE, a.iv_animationLeft.getVisibility());
        idle(300);
        assertEquals(a.getString(R.string.restartscanner), text(R.id.testText));
        assertEquals("0", text(R.id.timerText));
        idle(10000);
        assertEquals(View.INVISIBLE, a.resultButton.getVisibility());
        assertEquals(R.drawable.white_print, bg(R.id.print_view_right));
    }

    @Test
    public void fullScanShowsAnalysingThenResultButton() {
        start();
        pressBoth();
        idle(6500);
        // By 6500 ms the scan is complete and analysing. At 6800 ms the result button is still
        // blank, and by 13800 ms it shows check-result.
        assertEquals(a.getString(R.string.scancomplete) + "\n" + a.getString(R.string.analysing), text(R.id.testText));
        assertEquals("0", text(R.id.timerText));
        idle(300);
        assertEquals("", text(R.id.getResultBtn));
        idle(7000);
        assertEquals(View.VISIBLE, a.resultButton.getVisibility());
        assertEquals(a.getString(R.string.check_result), text(R.id.getResultBtn));
        assertTrue(a.resultPercent >= 67 && a.resultPercent <= 100);
    }

    @Test
    public void resultButtonShowsInterstitialOrOpensResultPage() {
        start();
        pressBoth();
        idle(13000);
        assertNotNull(a.interstitialAd);
        // By 13 s an interstitial is loaded. After the ad screen runs, the result page is started
        // and adShowing is false.
        a.resultButton.performClick();
        AppStart.runAdScreen(controller);
        assertResultPage();
        assertFalse(AdState.adShowing);
        idle(100);
        // 100 ms later a new ad is in place. It is kept so its show-failure callback can be fired
        // by hand.
        adfullscreen.FullscreenAd failing = a.interstitialAd;
        assertNotNull(failing);
        a.resultButton.performClick();
        // Clears queued starts so only what the failure path starts is checked. The result page
        // must still open, and a different ad must be loaded afterwards.
        shadowOf(a).clearNextStartedActivities();
        failing.callback.onAdFailedToShowFullScreenContent(new ads.AdError("not shown"));
        assertResultPage();
        idle(100);
        assertNotSame(failing, a.interstitialAd);

        // With no interstitial, the button opens the result page directly.
        a.interstitialAd = null;
        a.resultButton.performClick();
        assertResultPage();
    }

    @Test
    public void infoDialogAndCopyrightAfter37Taps() {
        start();
        viewWith(R.string.info, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.infoLayout).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View version = viewWith(R.string.version_line, View.FIND_VIEWS_WITH_TEXT);
        for (int i = 0; i < 36; i++) version.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        version.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("All Rights Reserved"));
    }

    @Test
    public void backOpensMenuAndOptionsOpenAboutUs() {
        start();
        shadowOf(a).clickMenuItem(R.id.about_us);
        assertStarted(AboutUs.class);
        // The back button must start the main menu, finish this screen and set adReady.
        a.findViewById(R.id.backButton).performClick();
        assertStarted(MainMenu.class);
        assertTrue(a.isFinishing());
        assertTrue(AdState.adReady);
    }

    @Test
    public void createSendsScreenViewWithCustomDimensions() {
        start();
        // Reads the first message logged under the GAv4 tag, which is expected to be the
        // screen-view hit with its three custom dimensions.
        String hit = ShadowLog.getLogsForTag("GAv4").get(0).msg;
        assertTrue(hit, hit.contains("&cd1=FLTS MainActivity 1.23.8"));
        assertTrue(hit, hit.contains("&cd2=Bill Type: Free"));
        assertTrue(hit, hit.contains("&cd3=Rep Role"));
    }

    @Test
    public void bannerLoadsAndIsSetUpAgainAfterLeaving() {
        start();
        idle(2500);
        ViewGroup box = a.findViewById(R.id.ma_ad_view_container);
        // After 2.5 s the banner sits first in its container and uses the adRequest field. Consent
        // is UNKNOWN from setUp, so npa is "1".
        assertSame(a.adView, box.getChildAt(0));
        assertSame(a.adRequest, a.adView.request);
        assertEquals("1", a.adRequest.builder.extras.getBundle(AdMobAdapter.class.getName()).getString("npa"));

        adcore.BannerView old = a.adView;
        controller.userLeaving();
        // userLeaving alone destroys the banner, clears the field and hides the box. After
        // returning through the ad screen, a new banner appears only after 1100 ms.
        assertTrue(old.destroyed && a.adDestroyed && a.adView == null);
        assertEquals(View.INVISIBLE, box.getVisibility());
        controller.pause().stop();
        idle(1000);
        controller.start().resume();
        AppStart.runAdScreen(controller);
        assertNull(a.adView);
        idle(1100);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertSame(a.adView, box.getChildAt(0));
        assertSame(a.adRequest, a.adView.request);
    }

    @Test
    public void consentPicksRequestAndKeepsItWhileModeIsSame() {
        consent.consentStatus = ConsentStatus.NON_PERSONALIZED;
        start();
        AdRequest first = a.adRequest;
        idle(100);
        AdRequest npa = a.adView.request;
        // With NON_PERSONALIZED in the EEA, the request made at create is replaced within 100 ms
        // by one with npa "1". buildAdRequest(true) then keeps it.
        assertNotSame(first, npa);
        assertEquals("1", npa.builder.extras.getBundle(AdMobAdapter.class.getName()).getString("npa"));
        a.buildAdRequest(true);
        assertSame(npa, a.adRequest);

        consent.inEea = false;
        start();
        first = a.adRequest;
        idle(100);
        // Outside the EEA, and with PERSONALIZED inside it, the first request is kept. The
        // personalised one has no AdMobAdapter bundle at all.
        assertSame(first, a.adView.request);

        consent.inEea = true;
        consent.consentStatus = ConsentStatus.PERSONALIZED;
        start();
        first = a.adRequest;
        idle(100);
        assertSame(first, a.adView.request);
        assertNull(first.builder.extras.getBundle(AdMobAdapter.class.getName()));
    }

    @Test
    public void countdownColoursAndBeepsFollowShownDigit() {
        start();
        pressBoth();
        idle(760);
        int green = Color.rgb(105, 231, 79), orange = Color.rgb(235, 129, 31), red = Color.rgb(232, 48, 34);
        // Digits 6 and 5 are green, 4 and 3 orange, 2 and 1 red. Player 1 has played at every
        // digit, player 2 from digit 4, and player 3 from digit 2.
        int[] colours = {green, green, orange, orange, red, red};
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(6 - i), text(R.id.timerText));
            assertEquals(colours[i], ((TextView) a.findViewById(R.id.timerText)).getCurrentTextColor());
            assertTrue(played(a.beepPlayer1));
            assertEquals(i >= 2, played(a.beepPlayer2));
            assertEquals(i >= 4, played(a.beepPlayer3));
            idle(1000);
        }
    }

    @Test
    public void rightLiftRightAfterCompletionResetsBothPanels() {
        start();
        pressBoth();
        idle(6200);
        while (!a.scanComplete) shadowOf(Looper.getMainLooper()).runOneTask();
        touch(R.id.scannerRight, ACTION_UP);
        assertEquals(R.drawable.yellow_right, bg(R.id.print_view_left));
        // Lifting only the right pad at that moment resets the left print too and clears
        // leftPressed.
        assertFalse(a.leftPressed);
    }

    @Test
    public void liftDuringAnalysisResetsPrintsAndPressesAreIgnored() {
        start();
        pressBoth();
        idle(6500);
        // Lifting both pads during analysis resets both prints and hides the animation. Pressing
        // again 1.3 s later changes nothing, and the timer stays 0.
        touch(R.id.scannerLeft, ACTION_UP);
        touch(R.id.scannerRight, ACTION_UP);
        assertEquals(R.drawable.yellow_right, bg(R.id.print_view_left));
        assertEquals(R.drawable.yellow_right, bg(R.id.print_view_right));
        assertEquals(View.INVISIBLE, a.iv_animationLeft.getVisibility());
        pressBoth();
        idle(1300);
        assertEquals(R.drawable.yellow_right, bg(R.id.print_view_left));
        assertEquals("0", text(R.id.timerText));
    }
}
