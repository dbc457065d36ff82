/*
 * Robolectric tests for the result screen. They follow its reveal timeline (logo swing, heart
 * slides, percent counter and final text) and check the share and back buttons, the settings
 * dialog and the consent-driven banner. The choreographer is paused and run advances the looper in
 * 5 ms steps, so animations and delayed posts fire in time order. setUp resets the shared consent
 * object to UNKNOWN with no EEA answer, and tests set fields before launching. launch passes
 * ResultPercent 42 or nothing, and laidOut adds 50 ms so work that waits on layout, such as
 * loading the banner, has run.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.time.Duration;
import java.util.ArrayList;

import ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    /**
     * Tests change this object's fields to choose what the page sees about consent and region when
     * it starts.
     */
    private final ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        AppStart.hostSteps();
        // With the choreographer paused, animation frames only advance when run moves the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        consent.consentStatus = ConsentStatus.UNKNOWN;
        // Clears the EEA answer to null, so each test decides the region itself.
        consent.inEea = null;
        consent.updateFails = false;
    }

    private static ActivityController<ResultPage> launch(boolean withPercent) {
        Intent intent = new Intent();
        // 42 lets the counter's end value be asserted exactly. Without it, the page picks its own
        // value, which the no-extra test bounds to 67–100.
        if (withPercent) intent.putExtra("ResultPercent", 42);
        return Robolectric.buildActivity(ResultPage.class, intent).setup();
    }

    private static ResultPage laidOut() {
        ResultPage page = launch(true).get();
        run(50);
        return page;
    }

    // Small steps, so frames come as the clock moves, as on a device.
    private static void run(long ms) {
        // The loop steps in 5 ms and stops at the first t not below ms, so run(2) still advances
        // one full 5 ms step.
        for (long t = 0; t < ms; t += 5) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private static String text(ResultPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String npa(ResultPage page) {
        // Same npa lookup as elsewhere, applied to the page's current banner request. It returns
        // null when the AdMobAdapter bundle is absent.
        Bundle extras = page.bannerAdView.request.builder.extras.getBundle(AdMobAdapter.class.getName());
        return extras == null ? null : extras.getString("npa");
    }

    private static Dialog openSettings(ResultPage page) {
        ArrayList<View> found = new ArrayList<>();
        // The settings action is found by its content description, and the first match is clicked.
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(R.string.action_settings),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent tap(ResultPage page, Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        run(50);
        // 50 ms of running lets posted launches happen. The call then consumes the next started
        // intent, or returns null if nothing started.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void revealSwingsLogoThenCountsToPercentAndShowsResult() {
        ResultPage page = launch(true).get();
        Animation down = page.resultImage.getAnimation();
        run(100);
        // At 100 ms the status text is the gathering message, with its trailing spaces.
        assertEquals("Gathering result.  ", text(page, R.id.results_textView));
        run(350);
        assertNotNull(page.resultImage.getAnimation());
        // At 450 ms the logo runs a different animation, and at 750 ms it is back on the first
        // one.
        assertNotSame(down, page.resultImage.getAnimation());
        run(300);
        assertSame(down, page.resultImage.getAnimation());
        // Until 3490 ms no heart is animated. By 3510 ms each of the six hearts runs its own
        // stored animation.
        run(2740);
        assertNull(page.leftTopHeart.getAnimation());
        run(20);
        assertSame(page.leftSlideAnimation, page.leftTopHeart.getAnimation());
        assertSame(page.leftMiddleAnimation, page.leftMiddleHeart.getAnimation());
        assertSame(page.leftFarAnimation, page.leftBottomHeart.getAnimation());
        assertSame(page.rightSlideAnimation, page.rightTopHeart.getAnimation());
        assertSame(page.rightMiddleAnimation, page.rightMiddleHeart.getAnimation());
        assertSame(page.rightFarAnimation, page.rightBottomHeart.getAnimation());
        run(50);
        // Timeline: 1% at 3560 ms, 2% at 3620 ms, then 42% by 6020 ms. operationPending[0] turns
        // true only within the next 500 ms, together with the final text.
        assertEquals("1%", text(page, R.id.number_climber_text));
        run(60);
        assertEquals("2%", text(page, R.id.number_climber_text));
        run(2400);
        assertEquals("42%", text(page, R.id.number_climber_text));
        assertFalse(page.operationPending[0]);
        run(500);
        assertTrue(page.operationPending[0]);
        assertEquals(page.getString(R.string.your_result_is), text(page, R.id.results_textView));
    }

    @Test
    public void withoutPercentExtraTheCounterStopsBetween67And100() {
        ResultPage page = launch(false).get();
        // Ten seconds is enough for the counter to stop. The page-chosen value must lie in 67–100.
        run(10000);
        assertTrue(page.operationPending[0]);
        int percent = Integer.parseInt(text(page, R.id.number_climber_text).replace("%", ""));
        assertTrue("" + percent, percent >= 67 && percent <= 100);
    }

    @Test
    public void backFinishesAndShareStartsSendOnlyWhenAnAppCanTakeIt() throws Exception {
        ResultPage page = launch(true).get();
        page.findViewById(R.id.results_share_btn).performClick();
        // No activity accepts ACTION_SEND yet, so the share button starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        page.findViewById(R.id.results_share_btn).performClick();
        Intent shared = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + page.getPackageName(),
                shared.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.results_back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsMenuItemsStartTheirScreens() {
        ResultPage page = launch(true).get();
        Dialog dialog = openSettings(page);
        // No sender is registered in this test, so the share button starts nothing. The next four
        // buttons each start their screen and leave the dialog open.
        assertNull(tap(page, dialog, R.id.setShareApp));
        assertEquals("market://details?id=" + page.getPackageName(), tap(page, dialog, R.id.pop_rate_me).getDataString());
        assertEquals(AboutUs.class.getName(), tap(page, dialog, R.id.setAbousUs).getComponent().getClassName());
        assertTrue(tap(page, dialog, R.id.setPrivacyPolicy).getDataString().startsWith("https://docs.google.com/"));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.menu_layout).performClick();
        assertFalse(dialog.isShowing());

        dialog = openSettings(page);
        // Unlike the other buttons, feedback closes the dialog after starting the mail intent.
        assertEquals("mailto:feedback@sampleapps.example", tap(page, dialog, R.id.lang_feedback).getDataString());
        assertFalse(dialog.isShowing());

        // Without a package named com.android.vending, free apps starts nothing and shows the
        // unavailable toast. Once that package is installed, it opens a market search link.
        assertNull(tap(page, openSettings(page), R.id.setFreeApps));
        assertEquals("Feature Unavailable on this device", ShadowToast.getTextOfLatestToast());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(page.getPackageManager()).installPackage(store);
        assertEquals("market://search?q=pub:Sample Developer",
                tap(page, openSettings(page), R.id.setFreeApps).getDataString());
    }

    @Test
    public void gdprShowsConsentFormInEeaInForegroundAndToastsOutside() {
        consent.consentStatus = ConsentStatus.PERSONALIZED;
        ResultPage page = laidOut();
        tap(page, openSettings(page), R.id.setGDPRSettings);
        assertTrue(page.consentForm.shown);
        assertEquals("1", npa(page)); // closed with UNKNOWN
        // Calls the form's closed listener directly. A PERSONALIZED answer drops npa and
        // NON_PERSONALIZED brings "1" back, so the banner request follows each closing.
        page.consentForm.builder.listener.onConsentFormClosed(ConsentStatus.PERSONALIZED);
        assertNull(npa(page));
        page.consentForm.builder.listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED);
        assertEquals("1", npa(page));

        ActivityController<ResultPage> controller = launch(true);
        run(50);
        openSettings(controller.get()).findViewById(R.id.setGDPRSettings).performClick();
        // Leaving right after the tap, before 50 ms have run, must keep the form from being shown.
        controller.userLeaving();
        run(50);
        assertFalse(controller.get().consentForm.shown);

        consent.inEea = false;
        page = laidOut();
        tap(page, openSettings(page), R.id.setGDPRSettings);
        // Outside the EEA the page builds no form and shows the not-in-EEA toast.
        assertNull(page.consentForm);
        assertEquals(page.getString(R.string.not_in_eea), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsAfterLayoutWithNonPersonalisedRequestInEea() {
        consent.consentStatus = ConsentStatus.NON_PERSONALIZED;
        ResultPage page = laidOut();
        // After layout the banner is the container's first child and uses the result unit id.
        assertSame(page.bannerAdView, page.adContainer.getChildAt(0));
        assertEquals(page.getString(R.string.realResultBannerAd), page.bannerAdView.adUnitId);
        assertEquals("1", npa(page));
    }

    @Test
    public void bannerRequestFollowsConsentAndIsOnlyRebuiltWhenItsFormChanges() {
        consent.consentStatus = ConsentStatus.PERSONALIZED;
        ResultPage page = laidOut();
        AdRequest personalised = page.bannerAdView.request;
        assertNull(npa(page));
        // buildAdRequest(false) returns the cached personalised request. true builds a new one and
        // repeats return it. Switching back builds another new one.
        assertSame(personalised, page.buildAdRequest(false));
        AdRequest nonPersonalised = page.buildAdRequest(true);
        assertNotSame(personalised, nonPersonalised);
        assertSame(nonPersonalised, page.buildAdRequest(true));
        assertNotSame(nonPersonalised, page.buildAdRequest(false));
        consent.consentStatus = ConsentStatus.UNKNOWN;
        assertEquals("1", npa(laidOut()));

        consent.consentStatus = ConsentStatus.NON_PERSONALIZED;
        consent.inEea = false;
        page = laidOut();
        assertFalse(page.isInEea);
        assertNull(npa(page));

        // With updateFails set, the new page's request also carries no npa.
        consent.updateFails = true;
        assertNull(npa(laidOut()));
    }

    @Test
    public void bannerComesBackAfterReturningFromAnAd() {
        ActivityController<ResultPage> controller = launch(true);
        ResultPage page = controller.get();
        run(2100); // past the reload check of the first resume
        adcore.BannerView first = page.bannerAdView;
        // Leaving destroys the banner, clears the field and hides the container.
        controller.userLeaving().pause().stop();
        assertTrue(first.destroyed);
        assertNull(page.bannerAdView);
        assertEquals(View.INVISIBLE, page.adContainer.getVisibility());

        run(1000);
        controller.start().resume();
        AppStart.runAdScreen(controller);
        // Right after returning there is still no banner. After 1100 ms one new banner with a
        // request is the container's only child, and the container is visible.
        assertNull(page.bannerAdView);
        run(1100);
        assertNotNull(page.bannerAdView.request);
        assertSame(page.bannerAdView, page.adContainer.getChildAt(0));
        assertEquals(1, page.adContainer.getChildCount());
        assertEquals(View.VISIBLE, page.adContainer.getVisibility());
    }
}
