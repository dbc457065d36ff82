/*
 * Runs a two-panel touch scanner screen: holding both panels starts a six-second countdown with
 * beeps, colour changes, vibration and sweep animations, and releasing either panel early cancels
 * it. When the countdown runs out, scanComplete is set and a ScanCountdownTimer is started. The
 * result button then shows a loaded interstitial, or else opens ResultPage with resultPercent. The
 * screen also sizes an adaptive banner after layout and requests consent info. It switches between
 * personalized and non-personalized ad requests through adRequestState, and sends one screen-view
 * analytics hit on create. The public flags (scanStopped, holdActive, scanComplete, locked,
 * leftPressed, rightPressed) and mainHandler are shared with the helper runnables and listeners in
 * app.callbacks.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.AdState;
import app.callbacks.AppOpenWaiter;
import app.callbacks.FlagPoller;
import app.callbacks.MainConsentListener;
import app.callbacks.ResultTextListener;
import app.callbacks.ScanCountdownTimer;
import app.callbacks.ViewSwapRunner;
import app.callbacks.ViewVisibilityToggler;
import app.callbacks.VibrationPatterns;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import adcore.BannerSize;
import analytics.Analytics;
import analytics.HitBuilder;
import analytics.ParamNames;
import analytics.Product;
import analytics.Promotion;
import analytics.ScreenViewBuilder;
import analytics.Tracker;
import adcore.BannerView;
import adfullscreen.FullscreenAd;
import ads.AdRequest;

public class MainActivity extends Activity implements View.OnTouchListener {

    public static final int INITIAL_VALUE = 0;

    public TextView statusText, timerText;
    public RelativeLayout scannerLeft;
    public Button resultButton;
    /**
     * Starts true. The countdown ticker reposts itself only while this is false. A press that
     * makes both panels held clears it, and a release, resetScanner or the end of the countdown
     * sets it again.
     */
    public boolean scanStopped = true;
    public MediaPlayer beepPlayer1, beepPlayer2, beepPlayer3;
    /**
     * Shared by the countdown ticker and the FlagPoller. startCountdown empties all of its pending
     * posts, so a poller posted here is dropped as well.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Read only in onTouch: while true, holding both panels does not start a countdown, and
     * releases leave readyToScan unchanged.
     */
    public boolean locked = false;
    /**
     * Starts at -1 and is sent as the "ResultPercent" extra when the result button opens
     * ResultPage directly.
     */
    public int resultPercent = -1;
    /**
     * Created and posted by setScanActive(true), and removed from mainHandler by
     * setScanActive(false).
     */
    public FlagPoller flagPoller;
    public boolean readyToScan = true;
    /**
     * Counts callDike taps for the life of the activity and is never reset.
     */
    public int clickCount = 0;
    //actual heart
    public final AnimationSet animatorSetRight = new AnimationSet(false),
            animatorSetLeft = new AnimationSet(false);
    public ImageView actLeftHeart, actRightHeart;
    /**
     * Set true on back, on leaving the app and on destroy, and cleared in onResume. showInfo does
     * not show its dialog while it is true.
     */
    public boolean inBackground = false;
    public BannerView adView;
    public FrameLayout adContainerView;
    public ImageView iv_animationLeft, iv_animationRight;
    public Random rnd;
    public ImageView printViewLeft, printViewRight;
    /**
     * Read from a resource boolean. It selects the _rtl variants of the two sweep animations.
     */
    public boolean isRightToLeft;
    public ImageView leftLight, rightLight;
    public ImageView thumbLightLeft, thumbLightRight;
    /**
     * Track which panels are held right now. A countdown starts only on the press that makes both
     * of them true.
     */
    public boolean leftPressed, rightPressed;


    /**
     * Each tap raises clickCount, and since the count is never reset, the 37th tap and every later
     * one shows the toast.
     */
    public void callDike(View view) {

        if ((++clickCount) >= 37) {

            Toast.makeText(this, " © 2017-2023 Sample Developer \n   All Rights Reserved", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Stops and hides both sweep images, marks the scan stopped, clears both press flags and sets
     * both print panels to the yellow drawable. onTouch calls it on any release that arrives while
     * holdActive or scanComplete is set. The null checks cover views that findViewById did not
     * find.
     */
    public final void resetScanner() {
        if (iv_animationLeft != null) {
            iv_animationLeft.setVisibility(View.INVISIBLE);
        }

        if (iv_animationRight != null) {
            iv_animationRight.setVisibility(View.INVISIBLE);
        }

        scanStopped = true;
        leftPressed = false;
        rightPressed = false;

        if (iv_animationLeft != null) {
            iv_animationLeft.clearAnimation();
        }
        if (iv_animationRight != null) {
            iv_animationRight.clearAnimation();
        }

        if (printViewRight != null) {
            printViewRight.setBackgroundResource(R.drawable.yellow_right);
        }

        if (printViewLeft != null) {
            printViewLeft.setBackgroundResource(R.drawable.yellow_right);
        }
    }

    /**
     * Hides the result button if it is on screen, then picks one of four sweep animations from
     * leftTurn and isRightToLeft. For example, leftTurn true with isRightToLeft false loads
     * scanning_left, and leftTurn false with isRightToLeft true loads scanning_right_rtl.
     */
    public final void startScanAnimation(ImageView anim, final boolean leftTurn) {
        if (resultButton != null && resultButton.isShown()) {
            resultButton.setVisibility(View.INVISIBLE);
        }

        Animation animScan = AnimationUtils.loadAnimation(MainActivity.this, leftTurn ? (!isRightToLeft ? R.anim.scanning_left : R.anim.scanning_left_rtl) : (!isRightToLeft ? R.anim.scanning_right : R.anim.scanning_right_rtl));

        animScan.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Whichever of the two sweeps ends, both sweep images are hidden, not only the view
            // that was animated.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (iv_animationLeft != null) {
                    iv_animationLeft.setVisibility(View.INVISIBLE);
                }

                if (iv_animationRight != null) {
                    iv_animationRight.setVisibility(View.INVISIBLE);
                }
            }
        });

        anim.startAnimation(animScan);
        // Every call starts the vibration pattern, and onTouch calls this method twice each time a
        // scan starts.
        toggleVibration(false);
    }

    //runs the on-screen scan countdown
    public final void startCountdown() {
        // A countdown still pending from an earlier press is dropped, so only one runs.
        mainHandler.removeCallbacksAndMessages(null);

        // The stop time is six seconds after the call. It and loopTf live in one-element arrays so
        // the local CountdownTicker class can change them. loopTf stays true until the completion
        // branch has run once, which keeps that branch from running again.
        final long[] stopTimeTf = {System.currentTimeMillis() + 6000};
        final boolean[] loopTf = {true};

        // Runs every 250 ms but updates the display only on ticks 1, 5, 9 and so on, so the digits
        // change about once a second. Since the first run is 260 ms after the call, ticks 1 to 21
        // show the digits 6 down to 1. Tick 25, at about 6260 ms, is past stopTimeTf and takes the
        // completion branch.
        class CountdownTicker implements Runnable {
            private int countdown = 6;
            private int tick = 0;

            @Override
            public void run() {

                tick++;

                if (tick % 4 == 1) {

                    if (System.currentTimeMillis() < stopTimeTf[0]) {
                        String scanText = getResources().getString(R.string.scanning) + "...";
                        statusText.setText(scanText);
                        // The post-decrement shows the current value and then lowers it, so the
                        // switch below sees the next digit. Showing "6" leaves countdown at 5.
                        String thisTimerText = countdown-- + "";
                        timerText.setText(thisTimerText);

                    } else {
                        // Reached on the first display tick after the six seconds. It marks the
                        // scan complete and starts ScanCountdownTimer with its own fresh flag
                        // array. Setting scanStopped ends the rescheduling below on this same run.
                        if (loopTf[0]) {
                            scanComplete = true;

                            new ScanCountdownTimer(MainActivity.this, new boolean[]{true}).start();

                            loopTf[0] = false;
                            scanStopped = true;
                        }
                    }

                    // Colours the digit that was just shown: 6 and 5 green, 4 and 3 orange, 2 and
                    // 1 red. The three beeps sound as 6, 4 and 2 are shown, when countdown has
                    // just become 5, 3 and 1.
                    switch (countdown) {
                        case 6:
                        case 5:
                        case 4:
                            if (countdown == 5)
                                beepPlayer1.start();

                            timerText.setTextColor(Color.rgb(105, 231, 79));
                            break;
                        case 3:
                        case 2:
                            if (countdown == 3)
                                beepPlayer2.start();

                            timerText.setTextColor(Color.rgb(235, 129, 31));
                            break;
                        case 1:
                        case 0:
                            if (countdown == 1)
                                beepPlayer3.start();

                            timerText.setTextColor(Color.rgb(232, 48, 34));
                            break;
                    }
                }

                // While the scan is live the ticker keeps reposting itself. Once scanStopped is
                // set, by a release or by completion, it stops and leaves the timer at "0".
                if (!scanStopped) {
                    // Repeat this runnable again after 250 ms
                    // 'this' is referencing the Runnable object
                    mainHandler.postDelayed(this, 250);
                } else {
                    // loopTf is still true only if the scan stopped before completing, so the
                    // restart prompt appears only after an early release.
                    if (loopTf[0]) {
                        String scanEndText = getResources().getString(R.string.restartscanner);
                        statusText.setText(scanEndText);
                    }
                    timerText.setText("0");
                }
            }
        }

        // The first tick runs 260 ms after the call and shows "6".
        mainHandler.postDelayed(new CountdownTicker(), 260);
    }

    //set when the timer finishes
    public boolean scanComplete;

    /**
     * Runs from a post on the container, so the container has usually been laid out and has a
     * width. The width in pixels is divided by density to get dp: a 1080 px container at density
     * 2.625 gives (int) 411.43 = 411. The personalized request call does nothing when onCreate has
     * already set adRequestState to 1. Consent info is then requested, and its result is handled
     * by MainConsentListener.
     */
    public static void setupBannerAd(final MainActivity mainActivity) {
        // Create a new ad view.
        mainActivity.adView = new BannerView(mainActivity);
        mainActivity.adView.setAdUnitId(mainActivity.getString(R.string.realMainActBannerAd));

        // Replace ad container with new ad view.
        mainActivity.adContainerView.removeAllViews();
        mainActivity.adContainerView.addView(mainActivity.adView);
        if (mainActivity.adContainerView.getVisibility() == View.INVISIBLE)
            mainActivity.adContainerView.setVisibility(View.VISIBLE);

        // Calculate the adSize using an anchored adaptive size.
        WindowManager windowManager = mainActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = mainActivity.adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        BannerSize adSize = BannerSize.forWidth(mainActivity, adWidth);

        // Set the adaptive ad size on the ad view.
        mainActivity.adView.setAdSize(adSize);

        // Build the personalized ad request.
        mainActivity.buildAdRequest(false);

        //GDPR implementation----------------------------------------------------------------------
        mainActivity.consentInfo = ConsentInformation.getInstance(mainActivity);
        String[] publisherIds = {"pub-0000000000000000"};
        mainActivity.consentInfo.requestConsentInfoUpdate(publisherIds, new MainConsentListener(mainActivity));
        //----------------------------------------------------------------------------------------
    }

    /**
     * With active true, this posts a ViewSwapRunner after 5 ms on its own handler, sets holdActive
     * and posts a new FlagPoller after 50 ms on the activity's mainHandler. With active false, it
     * removes the current poller from mainHandler, shows the result button and clears holdActive.
     * The false path stops the poller only through removeCallbacks, because its stopTf is a new
     * array.
     */
    public static void setScanActive(MainActivity mainActivity, boolean active) {
        if (active) {
            Handler viewResetHandler = new Handler();
            viewResetHandler.postDelayed(new ViewSwapRunner(mainActivity, viewResetHandler),
                    5L);
        }
        // While holdActive is true, onTouch ignores presses and any release calls resetScanner.
        mainActivity.holdActive = true;
        final boolean[] stopTf = {active};

        final Handler mainHandler = mainActivity.mainHandler;
        if (active) {
            mainActivity.flagPoller = new FlagPoller(mainActivity, stopTf);
            mainHandler.postDelayed(mainActivity.flagPoller, 50);
        } else {
            stopTf[0] = false;
            mainHandler.removeCallbacks(mainActivity.flagPoller);
            mainActivity.resultButton.setVisibility(View.VISIBLE);
            mainActivity.holdActive = false;
        }
    }

    /**
     * adRequestState records which request is current: 1 is personalized and 2 is
     * non-personalized, carrying the "npa" = "1" extra. A request is rebuilt only when the kind
     * changes. For example, from state 1, buildAdRequest(true) builds the npa request and sets
     * state 2, and a second buildAdRequest(true) does nothing.
     */
    public final void buildAdRequest(boolean nonPersonalized) {
        if (nonPersonalized) {
            if (adRequestState != 2) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder buildAdRequest = new AdRequest.Builder();
                buildAdRequest.addExtras(extras);
                adRequest = new AdRequest(buildAdRequest);
                adRequestState = 2;
            }
        } else {
            if (adRequestState != 1) {
                AdRequest.Builder buildAdRequest = new AdRequest.Builder();
                adRequest = new AdRequest(buildAdRequest);
                adRequestState = 1;
            }
        }
    }

    /**
     * Kept in a field so that the click listener on its layout can dismiss it.
     */
    public Dialog infoDialog;

    /**
     * Builds a new dialog from info_view on each call and sizes its window to wrap its content. A
     * tap anywhere on infoLayout closes it.
     */
    public void showInfo(View view) {
        infoDialog = new Dialog(MainActivity.this);
        String infoPopTitle = getResources().getString(R.string.infoPopTitle);
        infoDialog.setTitle(infoPopTitle);
        infoDialog.setContentView(R.layout.info_view);

        //Window setting
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        //Window
        Window window = infoDialog.getWindow();

        // The size is changed by copying the current window attributes and replacing only width
        // and height, so the other window settings are kept.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        if (infoDialog != null) {
            LinearLayout ll = infoDialog.findViewById(R.id.infoLayout);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (infoDialog != null)
                        infoDialog.dismiss();
                }
            });

            if (!inBackground) {
                infoDialog.show();
            }
        }
    }

    /**
     * Also reached from the on-screen back button. It sets AdState.adReady, opens MainMenu and
     * finishes this activity without calling super.
     */
    @Override
    public final void onBackPressed() {
        AdState.adReady = true;
        inBackground = true;
        startActivity(new Intent(MainActivity.this, MainMenu.class));
        MainActivity.this.finish();
    }

    /**
     * setContentView must come before every findViewById. The initial request is built with
     * adRequestState 1 before the banner setup is posted, so setupBannerAd keeps this request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Instantiate a AdRequest.
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        adRequestState = 1;

        //banner ad
        adContainerView = findViewById(R.id.ma_ad_view_container);
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                setupBannerAd(MainActivity.this);
            }
        });

        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The three beep players last as long as the activity and are released in onDestroy after
        // pending countdown posts are removed.
        beepPlayer1 = MediaPlayer.create(this, R.raw.beep1);
        beepPlayer2 = MediaPlayer.create(this, R.raw.beep2);
        beepPlayer3 = MediaPlayer.create(this, R.raw.beep3);

        rnd = new Random();

        isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);

        thumbLightLeft = findViewById(R.id.thumb_glow_left);
        thumbLightRight = findViewById(R.id.thumb_glow_right);

        iv_animationLeft = findViewById(R.id.img_animationLeft);
        iv_animationRight = findViewById(R.id.img_animation_right);

        printViewLeft = findViewById(R.id.print_view_left);
        printViewRight = findViewById(R.id.print_view_right);

        // Load animations from resource
        Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.fadein);
        Animation fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // The visibility toggler gets a Handler of its own, so removeCallbacksAndMessages on the
        // mainHandler field in startCountdown and onDestroy does not cancel it.
        final boolean[] loop = {true};
        final Handler mainHandler = new Handler();

        mainHandler.postDelayed(new ViewVisibilityToggler(MainActivity.this, loop, fade_in, fade_out, mainHandler), 250);

        leftLight = findViewById(R.id.left_light);
        rightLight = findViewById(R.id.right_light);

        //ANIMATORS
        actLeftHeart = findViewById(R.id.act_left_heart);
        actRightHeart = findViewById(R.id.act_right_heart);

        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.act_scale);
        Animation transAnimLeft = AnimationUtils.loadAnimation(this, R.anim.act_trans_left);
        Animation transAnimRight = AnimationUtils.loadAnimation(this, R.anim.act_trans_right);

        //heart scale animation
        heartScaleAnim = AnimationUtils.loadAnimation(this, R.anim.heart_scale);
        // setFillAfter keeps the heart at its final scale after the animation ends. Its end is
        // observed by ResultTextListener.
        heartScaleAnim.setFillAfter(true);

        if (heartScaleAnim != null) {
            heartScaleAnim.setAnimationListener(new ResultTextListener(MainActivity.this));
        }

        //==============================================================================================

        animatorSetRight.addAnimation(scaleAnim);
        // The same scaleAnim instance is added to both sets, and each set adds its own translation
        // on top of it.
        animatorSetRight.addAnimation(transAnimRight);

        animatorSetLeft.addAnimation(scaleAnim);
        animatorSetLeft.addAnimation(transAnimLeft);

        //==============================================================================================

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        //==============================================================================================
        ImageButton backBTN = findViewById(R.id.backButton);

        if (backBTN != null) {
            backBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.onBackPressed();
                }
            });
        }

        resultButton = findViewById(R.id.getResultBtn);

        if (resultButton != null) {
            resultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show the interstitial if one is loaded, otherwise open the result page.
                    FullscreenAd mInterstitial = interstitialAd;
                    if (mInterstitial != null) {
                        mInterstitial.show(MainActivity.this);
                    } else {
                        Intent intent = new Intent(MainActivity.this, ResultPage.class);
                        // This local copy shadows the field and is read when the button is
                        // clicked.
                        int resultPercent = MainActivity.this.resultPercent;
                        intent.putExtra("ResultPercent", resultPercent);
                        startActivity(intent);
                    }
                }
            });
        }

        timerText = findViewById(R.id.timerText);
        statusText = findViewById(R.id.testText);

        scannerLeft = findViewById(R.id.scannerLeft);
        RelativeLayout scannerRight = findViewById(R.id.scannerRight);

        // Both scanner panels share this activity as their touch listener, and onTouch tells them
        // apart by view id.
        scannerLeft.setOnTouchListener(this);
        scannerRight.setOnTouchListener(this);

        // Send a screen view hit with custom dimensions to analytics.
        Analytics analytics = zzbx.zzg(this).zzc();
        Tracker tracker;
        synchronized (analytics) {
            tracker = new Tracker(analytics.service);
            tracker.initialize();
        }
        tracker.set("&cd", "FLTS MainActivity 1.23.8");
        HitBuilder hitBuilder = new ScreenViewBuilder();
        // Custom dimensions 1 to 3 are set from keys built by ParamNames.indexed. A null key is
        // logged instead of stored.
        String screenKey = ParamNames.indexed("&cd", 1);
        if (screenKey != null) {
            hitBuilder.params.put(screenKey, "FLTS MainActivity 1.23.8");
        } else {
            zzfc.zze("HitBuilder.set() called with a null paramName.");
        }
        String billTypeKey = ParamNames.indexed("&cd", 2);
        if (billTypeKey != null) {
            hitBuilder.params.put(billTypeKey, "Bill Type: Free");
        } else {
            zzfc.zze("HitBuilder.set() called with a null paramName.");
        }
        String roleKey = ParamNames.indexed("&cd", 3);
        if (roleKey != null) {
            hitBuilder.params.put(roleKey, "Rep Role");
        } else {
            zzfc.zze("HitBuilder.set() called with a null paramName.");
        }
        // Flattens the builder into one map. Promotions and products get 1-based indexes under
        // "&promo" and "&pr". Each impression list gets its own 1-based "&il" prefix, and each
        // impression in it gets that prefix joined with its own "pi" index.
        HashMap<String, String> params = new HashMap<>(hitBuilder.params);
        int promotionIndex = 1;
        for (Promotion promotion : hitBuilder.promotions) {
            params.putAll(promotion.build(ParamNames.indexed("&promo", promotionIndex)));
            promotionIndex++;
        }
        int productIndex = 1;
        for (Product product : hitBuilder.products) {
            params.putAll(product.build(ParamNames.indexed("&pr", productIndex)));
            productIndex++;
        }
        int listIndex = 1;
        for (Map.Entry<String, List<Product>> entry : hitBuilder.impressions.entrySet()) {
            List<Product> impressions = entry.getValue();
            String listPrefix = ParamNames.indexed("&il", listIndex);
            int impressionIndex = 1;
            for (Product impression : impressions) {
                params.putAll(impression.build(listPrefix.concat(ParamNames.indexed("pi", impressionIndex))));
                impressionIndex++;
            }
            // A list name is stored under its prefix plus "nm" only when it is not empty.
            if (!TextUtils.isEmpty(entry.getKey())) {
                params.put(listPrefix.concat("nm"), entry.getKey());
            }
            listIndex++;
        }
        tracker.send(params);

    }

    /**
     * Clears inBackground and posts an AppOpenWaiter after 2 s on a handler of its own. The system
     * bars are hidden again here because they can return while the app is away. adView is null
     * until setupBannerAd runs, and again after onUserLeaveHint clears it.
     */
    @Override
    public final void onResume() {
        inBackground = false;
        Handler appOpenHandler = new Handler();
        appOpenHandler.postDelayed(new AppOpenWaiter(this, appOpenHandler), 2000);
        View view = getWindow().getDecorView();

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();

        BannerView ad = adView;
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public final void onPause() {
        // A banner that onUserLeaveHint has already destroyed is null here and is skipped.
        BannerView ad = adView;
        if (ad != null) {
            ad.pause();
        }
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // The activity is marked as in the background before its resources are torn down.
        inBackground = true;
        BannerView ad = adView;
        if (ad != null) {
            ad.destroy();
        }
        // A running countdown is dropped before its beep players are released.
        mainHandler.removeCallbacksAndMessages(null);
        beepPlayer1.release();
        beepPlayer2.release();
        beepPlayer3.release();
        super.onDestroy();
    }

    public AdRequest adRequest;
    public FullscreenAd interstitialAd;

    /**
     * Passing true cancels any vibration. Passing false plays the pattern once (repeat index -1):
     * wait 150 ms, then three 75 ms pulses, each followed by 1900 ms off, about 6.1 s in total. On
     * API 26 and later the pattern is first converted by VibrationPatterns.toEffect.
     */
    public final void toggleVibration(boolean stop) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        if (stop) {
            if (vib != null) {
                vib.cancel();
            }
        } else {
            long[] pattern = {150, 75, 1900, 75, 1900, 75, 1900};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (vib != null) {
                    vib.vibrate(VibrationPatterns.toEffect(pattern));
                }
            } else {

                if (vib != null) {
                    vib.vibrate(pattern, -1);
                }
            }
        }

    }

    public Animation heartScaleAnim;
    public ConsentInformation consentInfo;
    public boolean holdActive;
    /**
     * 0 until onCreate sets it to 1, then 1 for personalized or 2 for non-personalized, as kept by
     * buildAdRequest.
     */
    public int adRequestState = 0;

    //==============================================================================================
    public final String adTag = "OpenAppAds..MainMenu..";

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The about_us item also opens AboutUs, and every selection still goes on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.about_us) {
            startActivity(new Intent(MainActivity.this, AboutUs.class));
        }

        return super.onOptionsItemSelected(item);
    }

    //set once the banner has been destroyed on leaving the app
    public boolean adDestroyed = false;

    /**
     * When the user leaves the app, the banner is destroyed, taken out of its container and
     * dropped, and the container is hidden. Any exception from the view removal is printed and
     * does not stop adView from being cleared.
     */
    @Override
    public final void onUserLeaveHint() {

        inBackground = true;

        if (adView != null && !adDestroyed) {
            adView.destroy();
            adDestroyed = true;

            try {
                adContainerView.removeView(adView);
                adContainerView.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView = null;
        }

        super.onUserLeaveHint();
    }

    /**
     * Both panels follow the same rules, with left and right swapped. A press lights its own panel
     * green and whitens the other one if it is not held. If the other panel is held and locked is
     * false, the press starts the countdown and both sweeps; if the other panel is not held and
     * locked is false, it lights the other panel red as a prompt. A release cancels the scan. Both
     * panels return true so that they keep getting the rest of the gesture.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.scannerLeft:
                // For example, pressing left while right is free turns right's print white and
                // light red. Pressing right next then finds leftPressed set and starts the
                // countdown.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!holdActive && !scanComplete) {
                        //Make other panel white indicating reading one panel for middle finger
                        if (!rightPressed) {
                            printViewRight.setBackgroundResource(R.drawable.white_print);
                        }

                        printViewLeft.setBackgroundResource(R.drawable.green_right);
                        leftLight.setBackgroundResource(R.drawable.light_green);
                        leftPressed = true;

                        if (!locked && rightPressed) {

                            if (!readyToScan) {
                                readyToScan = true;
                            }

                            scanStopped = false;
                            startCountdown();

                            iv_animationLeft.setVisibility(View.VISIBLE);

                            iv_animationRight.setVisibility(View.VISIBLE);

                            startScanAnimation(iv_animationLeft, true);

                            startScanAnimation(iv_animationRight, false);

                            resultButton.clearAnimation();

                        }

                        if (!locked) {
                            if (!rightPressed) {
                                rightLight.setBackgroundResource(R.drawable.light_red);
                            }
                        }
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (!holdActive && !scanComplete) {
                        // If the other panel is not held, both lights go black. If it is still
                        // held, only this panel's light turns red.
                        if (!rightPressed) {
                            leftLight.setBackgroundResource(R.drawable.light_black);
                            rightLight.setBackgroundResource(R.drawable.light_black);
                        } else {
                            leftLight.setBackgroundResource(R.drawable.light_red);
                        }

                        printViewLeft.setBackgroundResource(R.drawable.white_print);

                        leftPressed = false;

                        timerText.setText("0");

                        toggleVibration(true);

                        iv_animationLeft.setVisibility(View.INVISIBLE);
                        iv_animationRight.setVisibility(View.INVISIBLE);

                        scanStopped = true;

                        iv_animationLeft.clearAnimation();
                        iv_animationRight.clearAnimation();


                        if (!locked) {
                            readyToScan = true;
                        }

                    } else {
                        resetScanner();
                    }

                }
                // Calling performClick lets accessibility services see the touch as a click.
                v.performClick();
                break;
            case R.id.scannerRight:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!holdActive && !scanComplete) {
                        if (!leftPressed) {
                            printViewLeft.setBackgroundResource(R.drawable.white_print);
                        }
                        rightLight.setBackgroundResource(R.drawable.light_green);
                        printViewRight.setBackgroundResource(R.drawable.green_right);
                        rightPressed = true;

                        if (!locked && leftPressed) {
                            // readyToScan is only ever set to true here and in the release
                            // branches.
                            if (!readyToScan) {
                                readyToScan = true;
                            }

                            scanStopped = false;
                            startCountdown();

                            iv_animationRight.setVisibility(View.VISIBLE);

                            iv_animationLeft.setVisibility(View.VISIBLE);

                            startScanAnimation(iv_animationLeft, true);

                            startScanAnimation(iv_animationRight, false);

                            resultButton.clearAnimation();
                        }

                        if (!locked) {
                            if (!leftPressed) {
                                leftLight.setBackgroundResource(R.drawable.light_red);
                            }
                        }
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (!holdActive && !scanComplete) {
                        if (!leftPressed) {
                            leftLight.setBackgroundResource(R.drawable.light_black);
                            rightLight.setBackgroundResource(R.drawable.light_black);
                        } else {
                            rightLight.setBackgroundResource(R.drawable.light_red);
                        }

                        printViewRight.setBackgroundResource(R.drawable.white_print);

                        rightPressed = false;

                        timerText.setText("0");

                        toggleVibration(true);

                        iv_animationLeft.setVisibility(View.INVISIBLE);
                        iv_animationRight.setVisibility(View.INVISIBLE);

                        scanStopped = true;

                        iv_animationRight.clearAnimation();

                        iv_animationLeft.clearAnimation();

                        if (!locked) {
                            readyToScan = true;
                        }
                    } else {
                        resetScanner();
                    }

                }
                v.performClick();
                break;
            default:
                // Other views are not handled here, so false lets them process their touches
                // normally.
                return false;
        }
        return true;
    }

}
