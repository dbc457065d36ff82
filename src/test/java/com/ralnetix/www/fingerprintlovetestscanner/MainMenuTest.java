/*
 * Robolectric tests that drive the main menu activity through its buttons, settings dialog,
 * options menu, back key and lifecycle. They check the intents it starts, the dialogs and popups
 * it shows, and the banner and consent state it keeps. Each test builds its own activity with
 * launch, which records the controller so tearDown can take it down. The looper clock is advanced
 * with idle so that posted work runs. setUp puts the shared static flags and the shared
 * ConsentInformation fields into one known state (personalised, in the EEA, updates succeeding),
 * so each test changes only what it needs. Started intents are taken one at a time from the shadow
 * activity's queue with next.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adcore.BannerView;
import ads.AdRequest;
import app.callbacks.AdState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Play Store web link that every share intent must carry as EXTRA_TEXT. Rating also falls back
     * to it when no store app can open a market link.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ralnetix.www.fingerprintlovetestscanner";
    /**
     * Page expected from both the settings popup's free-apps button and the free_apps options
     * item.
     */
    private static final String DEV_PAGE = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests write these fields directly before launch, so the activity reads the chosen status as
     * it starts.
     */
    private final ConsentInformation consent = ConsentInformation.getInstance(app);
    /**
     * Holds every controller built during a test, including the AboutUs screen and each extra
     * launch. tearDown destroys them all, not just the latest one.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    /**
     * Point at the most recent launch only. Earlier activities from the same test stay reachable
     * only through launched.
     */
    private ActivityController<MainMenu> controller;
    private MainMenu menu;

    @Before
    public void setUp() {
        AppStart.hostSteps();
        // The chained assignment runs right to left, setting all four static flags to false in one
        // statement.
        MainMenuAdHelper.popupVisible = MainMenu.adPending = MainMenu.adShowing = AdState.adReady = false;
        AppOpenManager.isShowingAd = false;
        consent.consentStatus = ConsentStatus.PERSONALIZED;
        consent.inEea = true;
        consent.updateFails = false;
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in lifecycle order. The following
        // idle then lets callbacks posted by those steps run before the next test starts.
        for (ActivityController<?> c : launched) c.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void startButtonOpensScannerAndFinishes() {
        launch();
        menu.findViewById(R.id.mm_start_button).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void infoIconShowsHowToUseAndTapCloses() {
        launch();
        menu.findViewById(R.id.mm_info_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup info = dialog.findViewById(R.id.infoLayout);
        assertTrue(dialog.isShowing());
        // The first child of infoLayout holds the how-to-use text, so the dialog is checked by
        // content and not just by being open.
        assertEquals(app.getString(R.string.how_to_use), ((TextView) info.getChildAt(0)).getText().toString());
        info.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareIconSharesStoreLinkOnlyWhenAnAppCanTakeIt() {
        launch();
        menu.findViewById(R.id.mm_share_iv).performClick();
        // No activity handles ACTION_SEND yet, so the click starts nothing and next() returns
        // null. After registerSharer, the same click must produce the share intent.
        assertNull(next());
        registerSharer();
        menu.findViewById(R.id.mm_share_iv).performClick();
        assertShare(next());
    }

    @Test
    public void volumeSeekBarSetsMusicVolumeAndReleaseCloses() {
        launch();
        menu.findViewById(R.id.mm_audio_settings).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Volume", shadowOf(dialog).getTitle().toString());
        // The seek bar is the first child of the alert dialog's custom view. Setting progress 3
        // must set the music stream to exactly 3.
        SeekBar bar = (SeekBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        AudioManager audio = app.getSystemService(AudioManager.class);
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // setProgress does not simulate lifting a finger, so the release callback is called
        // directly. That release is what must dismiss the dialog.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsPopupButtonsOpenTheirPagesAndBackgroundTapCloses() {
        launch();
        registerSharer();
        Dialog settings = openSettings();
        settings.findViewById(R.id.setShareApp).performClick();
        assertShare(next());
        settings.findViewById(R.id.pop_rate_me).performClick();
        // checkActivities is off in this test, so the market link is recorded even though no store
        // app is installed.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        settings.findViewById(R.id.setFreeApps).performClick();
        assertEquals(DEV_PAGE, next().getDataString());
        settings.findViewById(R.id.lang_feedback).performClick();
        assertFeedback(next());
        settings.findViewById(R.id.setPrivacyPolicy).performClick();
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW + " https://docs.google.com/document/d/e/PRIVACY_POLICY_DOCUMENT_ID/pub", privacy.getAction() + " " + privacy.getDataString());
        settings.findViewById(R.id.setAbousUs).performClick();
        // The intent recorded for the about button is used to build a real AboutUs activity. It is
        // added to launched so tearDown destroys it. Tapping its text must finish it.
        ActivityController<AboutUs> about = Robolectric.buildActivity(AboutUs.class, next()).setup();
        launched.add(about);
        TextView text = about.get().findViewById(R.id.tvAboutUs);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().contains("feedback@sampleapps.example"));
        text.performClick();
        assertTrue(about.get().isFinishing());
        // menu_layout is the popup's background view, and tapping it must close the settings
        // dialog.
        settings.findViewById(R.id.menu_layout).performClick();
        assertFalse(settings.isShowing());
    }

    @Test
    public void gdprButtonShowsConsentFormInEeaAndToastOutside() {
        launch();
        openSettings().findViewById(R.id.setGDPRSettings).performClick();
        // The form is checked only after 300 ms of looper time has passed.
        idle(300);
        assertTrue(menu.consentForm.shown);
        consent.inEea = false;
        // A second activity is launched after the consent object reports outside the EEA. menu now
        // points at it, so consentForm must be null and a toast shown instead.
        launch();
        openSettings().findViewById(R.id.setGDPRSettings).performClick();
        assertNull(menu.consentForm);
        assertEquals(app.getString(R.string.not_in_eea), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuItemsOpenTheirPages() {
        launch();
        registerSharer();
        Dialog settings = openSettings();
        // Choosing an options item must also dismiss the settings dialog that is still open.
        shadowOf(menu).clickMenuItem(R.id.free_apps);
        assertFalse(settings.isShowing());
        assertEquals(DEV_PAGE, next().getDataString());
        shadowOf(menu).clickMenuItem(R.id.about_us);
        assertEquals(AboutUs.class.getName(), next().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.sharer);
        assertShare(next());
        shadowOf(menu).clickMenuItem(R.id.lang_feedback);
        assertFeedback(next());
    }

    @Test
    public void backOpensOneExitPopupWithNativeAdAndYesNoWork() {
        launch();
        // The banner is kept before back is pressed, because the popup must destroy this very
        // banner and hide its container.
        BannerView banner = menu.bannerAd;
        menu.onBackPressed();
        idle(300);
        MainMenuAdHelper exit = menu.exitHelper;
        View popup = exit.popupWindow.getContentView();
        assertTrue(MainMenuAdHelper.popupVisible && exit.popupWindow.isShowing());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.exitpop_ad_area).getVisibility());
        assertNotNull(exit.nativeAd);
        assertTrue(menu.bannerDestroyed && banner.destroyed);
        assertEquals(View.INVISIBLE, menu.adContainer.getVisibility());
        // Tapping the exit button while the popup shows must keep the same content view, so no
        // second popup is built. After No, a new tap builds a fresh view.
        exitButton().performClick();
        assertSame(popup, exit.popupWindow.getContentView());
        popup.findViewById(R.id.exitpop_no_button).performClick();
        assertFalse(MainMenuAdHelper.popupVisible || exit.popupWindow.isShowing() || menu.isFinishing());
        exitButton().performClick();
        View second = exit.popupWindow.getContentView();
        assertNotSame(popup, second);
        second.findViewById(R.id.exitpop_yes_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitPopupWaiterDismissesOnAdOpenAndHandsOverWhenAdPending() {
        launch();
        menu.onBackPressed();
        idle(300);
        // Fires the native ad's opened callback through the loader chain, as if the user tapped
        // the ad. Within 1100 ms the popup must be gone.
        menu.exitHelper.nativeAdLoader.delegate.adListener.listener.onAdOpened();
        idle(1100);
        assertFalse(MainMenuAdHelper.popupVisible || menu.exitHelper.popupWindow.isShowing());
        // Back is pressed again before leaving through the app-open ad. On return the popup shows
        // again, while the banner is kept in its container and made visible.
        menu.onBackPressed();
        leaveAndReturnThroughAd();
        assertTrue(menu.exitHelper.popupWindow.isShowing());
        assertFalse(menu.bannerDestroyed);
        assertSame(menu.adContainer, menu.bannerAd.getParent());
        assertEquals(View.VISIBLE, menu.adContainer.getVisibility());
    }

    @Test
    public void bannerRequestFollowsConsentChoice() {
        consent.consentStatus = ConsentStatus.NON_PERSONALIZED;
        launch();
        // "1" under npa in the AdMobAdapter extras bundle marks a non-personalised request. null
        // means there is no such bundle or key.
        assertEquals("1", npa(menu.bannerAd.request));
        consent.consentStatus = ConsentStatus.UNKNOWN;
        launch();
        assertTrue(menu.consentForm.shown);
        assertEquals("1", npa(menu.bannerAd.request)); // closed with UNKNOWN
        consent.consentStatus = ConsentStatus.NON_PERSONALIZED;
        consent.inEea = false;
        launch();
        // Outside the EEA, even NON_PERSONALIZED consent yields a request without npa.
        assertFalse(menu.inEea);
        assertNull(npa(menu.bannerAd.request));
    }

    @Test
    public void bannerLoadsPersonalisedAndComesBackAfterLeavingForAnAd() {
        launch();
        BannerView first = menu.bannerAd;
        assertSame(menu.adContainer, first.getParent());
        // The first banner uses the menu's real unit id and the cached personalised request stored
        // at adRequests[0].
        assertEquals(app.getString(R.string.realMMBannerAd), first.adUnitId);
        assertSame(menu.adRequests[0], first.request);
        assertNull(npa(first.request));
        leaveAndReturnThroughAd();
        // Leaving and returning destroys the old banner and puts a new one into the same
        // container.
        assertTrue(first.destroyed);
        assertNotSame(first, menu.bannerAd);
        assertSame(menu.adContainer, menu.bannerAd.getParent());
        assertEquals(View.VISIBLE, menu.adContainer.getVisibility());
    }

    @Test
    public void requestAdsKeepsRequestForSameModeAndReplacesOnChange() {
        launch();
        AdRequest personal = menu.adRequests[0];
        // Trace: false keeps the personal request; true swaps in one with npa "1"; true again
        // keeps it; false builds a new personal request instead of reusing the first.
        menu.requestAds(false);
        assertSame(personal, menu.adRequests[0]);
        menu.requestAds(true);
        AdRequest nonPersonal = menu.adRequests[0];
        assertEquals("1", npa(nonPersonal));
        menu.requestAds(true);
        assertSame(nonPersonal, menu.adRequests[0]);
        menu.requestAds(false);
        assertNotSame(personal, menu.adRequests[0]);
        assertNull(npa(menu.adRequests[0]));
    }

    @Test
    public void rateFallsBackToWebWhenNoStoreApp() {
        launch();
        // With checkActivities on, starting an intent that nothing resolves fails. Only an https
        // VIEW handler exists, so the market link cannot open and the web STORE link must be
        // started.
        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        registerHandler("Browser", web);
        openSettings().findViewById(R.id.pop_rate_me).performClick();
        assertEquals(STORE, next().getDataString());
    }

    /**
     * setup() takes the activity through create, start and resume. The 300 ms idle lets work
     * posted during startup run before assertions.
     */
    private void launch() {
        controller = Robolectric.buildActivity(MainMenu.class).setup();
        launched.add(controller);
        menu = controller.get();
        idle(300);
    }

    // Leaves the menu; coming back, the app shows its app-open ad, and the ad screen runs until it is destroyed.
    private void leaveAndReturnThroughAd() {
        // userLeaving comes before pause, as when the user presses Home. The banner container must
        // already be hidden once stop returns.
        controller.userLeaving().pause().stop();
        assertEquals(View.INVISIBLE, menu.adContainer.getVisibility());
        idle(1000);
        controller.start().resume();
        AppStart.runAdScreen(controller);
        idle(300);
    }

    private void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next() {
        // Removes and returns the oldest recorded start, or null when none is left, so each call
        // consumes one intent.
        return shadowOf(menu).getNextStartedActivity();
    }

    private Dialog openSettings() {
        ((ViewGroup) menu.findViewById(R.id.mm_info_iv).getParent()).getChildAt(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private View exitButton() {
        // The exit button is the fourth child of the start button's parent.
        return ((ViewGroup) menu.findViewById(R.id.mm_start_button).getParent()).getChildAt(3);
    }

    private void registerSharer() {
        registerHandler("Sharer", IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
    }

    private void registerHandler(String name, IntentFilter filter) {
        // Registers a fake activity in another package. CATEGORY_DEFAULT is added because implicit
        // startActivity resolution only matches filters that carry it.
        ComponentName handler = new ComponentName("com.example.handler", "com.example.handler." + name);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private void assertShare(Intent share) {
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void assertFeedback(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO + " mailto:feedback@sampleapps.example", mail.getAction() + " " + mail.getDataString());
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static String npa(AdRequest request) {
        // Reads the extras bundle keyed by AdMobAdapter's class name, which is where the npa flag
        // is stored.
        Bundle extras = request.builder.extras.getBundle(AdMobAdapter.class.getName());
        return extras == null ? null : extras.getString("npa");
    }
}
