/*
 * Shows a love-test result page: heart images slide out, the result image pulses in a loop, and a
 * delayed runnable reveals the result while a dots animation runs on the status text. onCreate
 * wires six composite slide animations and their listeners, the button listeners and the timed
 * handlers, and posts banner setup to the ad container; loadBannerAd then sizes a new banner and
 * starts a consent update. buildAdRequest caches one request keyed by adRequestState. Lifecycle
 * methods pause, resume or destroy the banner, and onClick serves the settings dialog items that
 * resultSettingsButton builds.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.LeftFarAnimationListener;
import app.callbacks.LeftMiddleAnimationListener;
import app.callbacks.ConsentUpdateListener;
import app.callbacks.AdReloadRunnable;
import app.callbacks.ConsentFormCallback;
import app.callbacks.BackButtonListener;
import app.callbacks.ShareButtonListener;
import app.callbacks.BannerLoadRunnable;
import app.callbacks.HeartPulseListener;
import app.callbacks.RepeatingAnimationListener;
import app.callbacks.PercentCounter;
import app.callbacks.DotsTextAnimator;
import app.callbacks.PageBusyListener;
import app.callbacks.ShareHelper;
import app.callbacks.RightMiddleAnimationListener;
import app.callbacks.RightFarAnimationListener;
import app.callbacks.LeftSlideAnimationListener;
import app.callbacks.FeedbackHelper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import adcore.BannerSize;
import adcore.BannerView;
import ads.AdRequest;

/**
 * Implements OnClickListener so all settings dialog items can route to onClick, which tells them
 * apart by view id.
 */
public class ResultPage extends Activity implements View.OnClickListener {

    public static final int NO_RESULT = 0;

    /**
     * Done flags for the six slide animations; they start false and this class neither reads nor
     * sets them.
     */
    public boolean leftSlideDone;
    public boolean leftMiddleDone;
    public boolean leftFarDone;
    public boolean rightSlideDone;
    public boolean rightMiddleDone;
    public boolean rightFarDone;

    public boolean pageBusy;
    public boolean actionBusy;
    public boolean buttonBusy;
    public boolean shareBusy;

    public ImageView leftTopHeart;
    public ImageView leftMiddleHeart;
    public ImageView leftBottomHeart;

    public ImageView rightTopHeart;
    public ImageView rightMiddleHeart;
    public ImageView rightBottomHeart;

    public ImageView resultImage;
    public TextView resultsTextView;
    public TextView resultDescription;
    public TextView numberClimberText;

    /**
     * Each set is built with shareInterpolator false, so every child animation keeps its own
     * interpolator; onCreate fills the sets.
     */
    public final AnimationSet leftSlideAnimation = new AnimationSet(false);
    public final AnimationSet leftMiddleAnimation = new AnimationSet(false);
    public final AnimationSet leftFarAnimation = new AnimationSet(false);
    public final AnimationSet rightSlideAnimation = new AnimationSet(false);
    public final AnimationSet rightMiddleAnimation = new AnimationSet(false);
    public final AnimationSet rightFarAnimation = new AnimationSet(false);

    public final ShareHelper shareHelper = new ShareHelper();
    /**
     * A one-element array, so any object holding it can flip the shared pending flag in place.
     */
    public final boolean operationPending[] = {false};

    /**
     * The most recent settings dialog; each resultSettingsButton call replaces it and several menu
     * items dismiss it.
     */
    public Dialog settingsDialog;
    /**
     * -1 marks that no ResultPercent extra arrived; onCreate overwrites it from the launching
     * intent.
     */
    public int resultPercent = -1;
    public Typeface typeface;
    public boolean animationEnabled = true;
    public int logoSwingStep = 0;

    public boolean rightToLeft;
    public BannerView bannerAdView;
    public FrameLayout adContainer;
    /**
     * The cached request; buildAdRequest replaces it only when adRequestState changes.
     */
    public AdRequest adRequest;

    /**
     * Starts false, which makes the GDPR menu item show the not-in-EEA toast instead of the
     * consent form until something sets it.
     */
    public boolean isInEea = false;
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;

    /**
     * 0 before any request, 1 while adRequest is personalised, 2 while it carries the npa extra.
     */
    public int adRequestState = 0;
    /**
     * Set once onUserLeaveHint has torn the banner down, so that teardown runs only once.
     */
    public boolean removed = false;
    public boolean isAppInBackground = false;

    /**
     * Replaces whatever the container holds with a new banner for the result-page unit id, sizes
     * it to the container, makes sure adRequest is the personalised one, and then asks the consent
     * SDK for a status update; ConsentUpdateListener receives the page so it can act on the
     * answer.
     */
    public static void loadBannerAd(final ResultPage resultPage){

        resultPage.bannerAdView  = new BannerView(resultPage);
        resultPage.bannerAdView.setAdUnitId(resultPage.getString(R.string.realResultBannerAd));

        resultPage.adContainer.removeAllViews();
        resultPage.adContainer.addView(resultPage.bannerAdView);

        // onUserLeaveHint leaves the container INVISIBLE, so a reload shows it again here.
        if(resultPage.adContainer.getVisibility() == View.INVISIBLE) {
            resultPage.adContainer.setVisibility(View.VISIBLE);
        }

        BannerSize adSize = getAdSize(resultPage);
        resultPage.bannerAdView.setAdSize(adSize);

        // The returned request is ignored; the call only switches adRequest back to personalised
        // when the state is 0 or 2.
        resultPage.buildAdRequest(false);
        resultPage.consentInformation = ConsentInformation.getInstance(resultPage);
        String[] publisherIds = {"pub-0000000000000000"};

        resultPage.consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(resultPage));

    }

    /**
     * Converts the container width from pixels to density-independent units for an adaptive banner
     * size.
     */
    private static BannerSize getAdSize(ResultPage resultPage) {
        Display display = resultPage.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = resultPage.adContainer.getWidth();

        // Fall back to the screen width while the container is not laid out yet
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: a 1080 px container at density 2.75 gives 392.7, so a width of 392
        // is requested.
        int adWidth = (int) (adWidthPixels / density);

        return BannerSize.forWidth(resultPage,adWidth);
    }

    /**
     * The results views and the ad container must exist in results_page, because only the two
     * buttons are null-checked.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.results_page);
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The personalised default pairs with adRequestState = 1, so a later buildAdRequest(false)
        // returns this object instead of rebuilding it.
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        adRequestState = 1;

        Intent intent = getIntent();
        // Without the extra, or without an intent, resultPercent stays -1.
        if (intent != null)
            resultPercent = intent.getIntExtra("ResultPercent", -1);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        // ---- Animations ----
        Animation scaleUpAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.scale_up);
        Animation liftupAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.pivot_left);
        Animation liftupRightAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.pivot_right);

        Animation slideLeftAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_left);
        Animation slideMiddleLeftAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_middle_left);
        Animation slideLefterAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_lefter);

        Animation slideRightAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_right);
        Animation slideMiddleRightAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_middle_right);
        Animation slideRighterAnimation = AnimationUtils.loadAnimation(ResultPage.this, R.anim.translate_righter);

        // The same loaded scale_up, pivot and translate objects go into several sets, so those
        // instances are shared between sets.
        rightSlideAnimation.addAnimation(liftupRightAnimation);
        rightSlideAnimation.addAnimation(slideRightAnimation);
        rightSlideAnimation.addAnimation(scaleUpAnimation);
        // Only this set reports to PageBusyListener; each of the other five gets its own
        // side-specific listener, and every listener receives the page.
        rightSlideAnimation.setAnimationListener(new PageBusyListener(ResultPage.this));

        rightMiddleAnimation.addAnimation(slideMiddleRightAnimation);
        rightMiddleAnimation.addAnimation(scaleUpAnimation);
        rightMiddleAnimation.setAnimationListener(new RightMiddleAnimationListener(ResultPage.this));

        rightFarAnimation.addAnimation(liftupRightAnimation);
        rightFarAnimation.addAnimation(slideRighterAnimation);
        rightFarAnimation.addAnimation(scaleUpAnimation);
        rightFarAnimation.setAnimationListener(new RightFarAnimationListener(ResultPage.this));

        leftSlideAnimation.addAnimation(liftupAnimation);
        leftSlideAnimation.addAnimation(slideLeftAnimation);
        leftSlideAnimation.addAnimation(scaleUpAnimation);
        leftSlideAnimation.setAnimationListener(new LeftSlideAnimationListener(ResultPage.this));

        leftFarAnimation.addAnimation(liftupAnimation);
        leftFarAnimation.addAnimation(slideLefterAnimation);
        leftFarAnimation.addAnimation(scaleUpAnimation);
        leftFarAnimation.setAnimationListener(new LeftFarAnimationListener(this));

        leftMiddleAnimation.addAnimation(slideMiddleLeftAnimation);
        leftMiddleAnimation.addAnimation(scaleUpAnimation);
        leftMiddleAnimation.setAnimationListener(new LeftMiddleAnimationListener(this));
        // ---- End Animation ----

        // ---- Button handlers ----
        Button backButton = findViewById(R.id.results_back_btn);
        if (backButton != null)
            backButton.setOnClickListener(new BackButtonListener(this));

        Button shareButton = findViewById(R.id.results_share_btn);
        if (shareButton != null)
            shareButton.setOnClickListener(new ShareButtonListener(this));
        // ---- End button handlers ----

        // ---- Results display ----
        typeface = Typeface.createFromAsset(ResultPage.this.getAssets(), "font/SOFT.otf");
        rightTopHeart = findViewById(R.id.right_top_heart);
        rightMiddleHeart = findViewById(R.id.right_middle_heart);
        rightBottomHeart = findViewById(R.id.right_btm_heart);
        leftTopHeart = findViewById(R.id.left_top_heart);
        leftMiddleHeart = findViewById(R.id.left_middle_heart);
        leftBottomHeart = findViewById(R.id.left_btm_heart);
        resultImage = findViewById(R.id.result_ImageView);


        resultsTextView = findViewById(R.id.results_textView);
        resultsTextView.setTypeface(typeface);

        resultDescription = findViewById(R.id.result_description);
        resultDescription.setTypeface(typeface);

        final String finalResultText = getResources().getString(R.string.gatheringResult);
        resultsTextView.setText(finalResultText + "   ");

        numberClimberText = findViewById(R.id.number_climber_text);
        numberClimberText.setTypeface(typeface);
        // ---- End results display ----

        // ---- Ad init ----
        adContainer = findViewById(R.id.rp_ad_view_container);

        // Posting defers banner setup to a later turn of the UI thread, after the content view is
        // set; if the container width is still 0 then, getAdSize uses the screen width.
        adContainer.post(new BannerLoadRunnable(this));

        final int tickHeartSwing[] = {0};
        Animation swingUpward = AnimationUtils.loadAnimation(ResultPage.this, R.anim.pulse_heart);
        Animation swingDownward = AnimationUtils.loadAnimation(ResultPage.this, R.anim.pulse_down);
        // The two pulse animations reference each other through their listeners and share
        // tickHeartSwing as a one-element counter, so each can start the other; starting
        // swingDownward on the result image opens that loop.
        swingUpward.setAnimationListener(new HeartPulseListener(this,tickHeartSwing, swingDownward));
        swingDownward.setAnimationListener(new RepeatingAnimationListener(ResultPage.this, tickHeartSwing, swingUpward));

        // Start the logomation
        resultImage.startAnimation(swingDownward);

        // Finally, display new results
        Random randNum = new Random();

        // Initiate a handler for the result animation
        Handler addResultHandler = new Handler();
        // The reveal runs 3500 ms later and receives the page, the Random and its own handler.
        addResultHandler.postDelayed(new ResultRevealRunnable(ResultPage.this, randNum, addResultHandler), 3500);

        final int dotIndex[] = {0};

        Handler threeDotsHandler = new Handler();
        // The dots animator starts after 50 ms and keeps its position in the shared one-element
        // dotIndex array.
        threeDotsHandler.postDelayed(new DotsTextAnimator(ResultPage.this,
                dotIndex, threeDotsHandler), 50 );

        // The handlers and the banner runnable were only posted, and they run on this thread after
        // onCreate returns, so they already see rightToLeft set.
        rightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        // ----- End results display -----
    }

    /**
     * Ids with no case here are ignored.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        final int vId = view.getId();

        switch (vId) {
            case R.id.setShareApp:
                // A null share intent ends the click; otherwise a second call builds the intent
                // that is started.
                if (shareHelper.buildShareIntent(ResultPage.this) == null) {
                    return;
                }
                intent = shareHelper.buildShareIntent(ResultPage.this);
                startActivity(intent);
                break;

            case R.id.pop_rate_me:

                // The market scheme opens the store app; if no activity handles it, the same page
                // is opened by its web URL, and that second start is not caught.
                try {

                    startActivity(buildStoreIntent("market://details"));

                } catch (ActivityNotFoundException ex) {

                    startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));

                }


                break;

            case R.id.setFreeApps:

                boolean marketFound = false;

                // The dialog closes before the Play Store check, so it is gone even when the toast
                // appears.
                if (settingsDialog != null)
                    settingsDialog.dismiss();

                try {
                    // getPackageInfo throws NameNotFoundException when the Play Store package is
                    // absent, which leaves marketFound false.
                    PackageManager pm = getPackageManager();
                    pm.getPackageInfo("com.android.vending", 0);
                    marketFound = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                if(marketFound) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:Sample Developer"));
                    startActivity(intent);
                } else {
                    Toast.makeText(ResultPage.this, "Feature Unavailable on this device", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.lang_feedback:
                if (settingsDialog != null)
                    settingsDialog.dismiss();

                try {
                    // Any failure while building or starting the email intent, including no app to
                    // handle it, ends in the featureUnavailable toast.
                    Intent app = FeedbackHelper.buildEmailIntent(ResultPage.this);
                    startActivity(app);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ResultPage.this, getResources().getString(R.string.featureUnavailable), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.setAbousUs:

                intent = new Intent(ResultPage.this, AboutUs.class);
                startActivity(intent);
                break;


            case R.id.setPrivacyPolicy:
                try {

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub"));

                    startActivity(intent);
                } catch(Exception e){
                    e.printStackTrace();
                }

                break;

            case R.id.setGDPRSettings:

                // The consent form is offered only when isInEea is true; otherwise a toast says
                // the user is outside the EEA.
                if (isInEea) {

                    URL privacyUrl = null;

                    try {
                        privacyUrl = new URL("https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub");
                    }
                    catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // The form lists both ad options and reports to ConsentFormCallback with this
                    // page; load() only starts loading, and nothing here shows the form.
                    ConsentForm.Builder builder = new ConsentForm.Builder(ResultPage.this, privacyUrl);
                    builder.withListener(new ConsentFormCallback(this));
                    builder.withPersonalizedAdsOption();
                    builder.withNonPersonalizedAdsOption();

                    consentForm = new ConsentForm(builder);
                    consentForm.load();


                } else {
                    Toast.makeText(ResultPage.this, getResources().getString(R.string.not_in_eea),Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    public final Intent buildStoreIntent(String storeUrl) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", storeUrl, getPackageName())));

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;

    }

    /**
     * Only delegates to Activity's back handling; callSuperBackPressed routes here.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Frees the banner unless onUserLeaveHint has already nulled it.
     */
    @Override
    public final void onDestroy() {
        isAppInBackground = true;

        if(bannerAdView != null)
             bannerAdView.destroy();

        super.onDestroy();
    }

    /**
     * After onUserLeaveHint there is no banner to pause.
     */
    @Override
    public final void onPause() {
        if(bannerAdView != null)
            bannerAdView.pause();

        super.onPause();
    }

    /**
     * Schedules AdReloadRunnable after 2000 ms on a fresh handler and reapplies the hidden-bars
     * flags, which can be lost while the page is away; a banner is resumed only if it still
     * exists.
     */
    @Override
    public final void onResume() {
        isAppInBackground = false;
        Handler adHandler = new Handler();

        adHandler.postDelayed( new AdReloadRunnable(adHandler, ResultPage.this), 2000);

        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onResume();

        if(bannerAdView != null)
            bannerAdView.resume();
    }

    /**
     * Runs when the user leaves the page, for example with the Home key: the banner is destroyed,
     * taken out of the container, the container hidden and the field nulled, so onPause, onResume
     * and onDestroy skip it. A later loadBannerAd shows the container again.
     */
    @Override
    public final void onUserLeaveHint() {

        isAppInBackground = true;

        if(bannerAdView != null && !removed){
            bannerAdView.destroy();
            removed = true;
            try {
                adContainer.removeView(bannerAdView);
                adContainer.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bannerAdView = null;
        }

        super.onUserLeaveHint();

    }

    /**
     * Builds a new dialog on each call, sized to its content and placed at the top end of the
     * screen; all seven menu items route to onClick, and tapping the menu background dismisses it.
     */
    public void resultSettingsButton(View view) {
        settingsDialog = new Dialog(ResultPage.this, R.style.CustomDialog);
        settingsDialog.setTitle(getResources().getString(R.string.action_settings));
        settingsDialog.setContentView(R.layout.menu_pop);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.END | Gravity.TOP;
            window.setAttributes(params);
        }
        if (settingsDialog != null) {
            View shareApp = settingsDialog.findViewById(R.id.setShareApp);
            View rateMe = settingsDialog.findViewById(R.id.pop_rate_me);
            View freeApps = settingsDialog.findViewById(R.id.setFreeApps);
            View feedback = settingsDialog.findViewById(R.id.lang_feedback);
            View abouts = settingsDialog.findViewById(R.id.setAbousUs);
            View privacy = settingsDialog.findViewById(R.id.setPrivacyPolicy);
            View gdprSettings = settingsDialog.findViewById(R.id.setGDPRSettings);

            // The menu layout must hold every one of these ids, as none is null-checked.
            shareApp.setOnClickListener(this);
            rateMe.setOnClickListener(this);
            freeApps.setOnClickListener(this);
            feedback.setOnClickListener(this);
            abouts.setOnClickListener(this);
            privacy.setOnClickListener(this);
            gdprSettings.setOnClickListener(this);

            // Tapping the menu background closes the dialog
            LinearLayout centerLayout = settingsDialog.findViewById(R.id.menu_layout);
            centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settingsDialog != null)
                        settingsDialog.dismiss();
                }
            });
            settingsDialog.show();
        }
    }

    /**
     * Records the step and, 50 ms later, runs a PercentCounter for it; the counter receives the
     * page and the handler that posted it.
     */
    public static void scheduleStep(ResultPage resultPage, int step) {
        resultPage.logoSwingStep = step;
        final Handler handler = new Handler();

        handler.postDelayed(new PercentCounter(step, handler, resultPage), 50);
    }

    /**
     * Calls the page's onBackPressed, which only delegates to Activity's back handling.
     */
    public static void callSuperBackPressed(ResultPage resultPage) {
        resultPage.onBackPressed();
    }

    /**
     * Returns the cached request, rebuilding only when the requested kind differs from
     * adRequestState. Starting from state 1 set in onCreate, buildAdRequest(true) builds an npa
     * request and sets 2, a second buildAdRequest(true) returns that same object, and
     * buildAdRequest(false) then builds a plain one and sets 1.
     */
    public final AdRequest buildAdRequest(boolean isNonPersonalisedAdReq) {

        if(isNonPersonalisedAdReq) {

            if (adRequestState != 2) {

                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addExtras(extras);
                adRequest = new AdRequest(builder);
                adRequestState = 2;

            }
        } else {

            if(adRequestState != 1) {

                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
                adRequestState = 1;

            }

        }

        return adRequest;
    }


}
