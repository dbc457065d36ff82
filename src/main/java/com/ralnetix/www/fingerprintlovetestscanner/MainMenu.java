/*
 * Runs the app's main menu screen. It shows a fullscreen layout with a bottom banner ad, and sends
 * every button, including those in the settings and info dialogs, through one onClick dispatcher.
 * That dispatcher opens the game, sharing, the store, feedback, the privacy page, the consent form
 * and a volume dialog. onCreate stores a personalized request in adRequests[0] and posts
 * setupBanner, which sizes the banner to its container and starts a consent info update.
 * requestAds later swaps that request between personalized and non-personalized, with adLoadState
 * recording which one is stored. A back press opens an exit popup with a native ad through
 * MainMenuAdHelper, and inBackground stops dialogs from showing once the screen has been left.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.AdState;
import app.callbacks.DismissClickListener;
import app.callbacks.ExitAdListener;
import app.callbacks.ExitCancelClickListener;
import app.callbacks.ExitConfirmClickListener;
import app.callbacks.ExitNativeAdListener;
import app.callbacks.ExitPopupDismissListener;
import app.callbacks.FeedbackHelper;
import app.callbacks.InterstitialWaiter;
import app.callbacks.MenuAdWaiter;
import app.callbacks.MenuConsentListener;
import app.callbacks.MenuStartClickListener;
import app.callbacks.ShareHelper;
import app.callbacks.VolumeSeekListener;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.xx;

import java.net.MalformedURLException;
import java.net.URL;

import adcore.AdListenerWrapper;
import adcore.AdLoader;
import adcore.AdLoaderDelegate;
import adcore.BannerSize;
import adcore.BannerView;
import ads.AdRequest;

public class MainMenu extends Activity implements View.OnClickListener {
    /**
     *                      adRequests[0] = AdMob banner request
     */
    public final AdRequest[] adRequests = new AdRequest[1];
    /**
     *               adLoadState == 0: no ad request built yet
     *               adLoadState == 1: requesting personalized ads
     *               adLoadState == 2: requesting non-personalized ads
     */
    public int adLoadState = 0;

    /**
     * Static, so it is shared by every instance. onUserLeaveHint sets it to true and onBackPressed
     * clears it.
     */
    public static boolean adPending;

    /**
     *                             The EU Consent form
     */
    public ConsentForm consentForm;
    /**
     * Assigned in setupBanner, which also asks it for a consent info update.
     */
    public ConsentInformation consentInformation;
    /**
     * Defaults to true. The GDPR settings button opens the consent form only while this is true;
     * otherwise it shows a "not in EEA" toast.
     */
    public boolean inEea = true;
    /**
     * Parent of the banner. setupBanner reads its width and destroyBanner hides it.
     */
    public FrameLayout adContainer;
    /**
     * A new dialog is built on every tap of the info icon.
     */
    public Dialog infoDialog;
    public Dialog settingsDialog;
    /**
     * Set to true when the game starts, the user leaves or the activity is destroyed, and cleared
     * in onResume. While it is true, no info dialog, settings dialog or consent form is shown.
     */
    public boolean inBackground = false;
    /**
     * Null until setupBanner creates it, and null again after destroyBanner, so each use checks
     * for null first.
     */
    public BannerView bannerAd;
    /**
     * Set by destroyBanner so that a second call skips the teardown.
     */
    public boolean bannerDestroyed = false;
    /**
     * Shown only while AdState.adReady is true. onCreate and onResume both apply this rule.
     */
    public ImageButton backButton;
    /**
     * Static; cleared when the exit popup is built.
     */
    public static boolean adShowing;
    /**
     * Anchor view the exit popup is shown against.
     */
    public RelativeLayout anchorLayout;
    /**
     * Keeps the exit popup's window, ad request and native ad loader between calls of
     * onBackPressed.
     */
    public MainMenuAdHelper exitHelper;
    /**
     *                              Helper to assist in sharing the app.
     */
    public final ShareHelper shareHelper = new ShareHelper();

    //----------------------------------------------------------------------------------------------
    /**************************************** Activity Methods *******************************************/
    //----------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure is only logged, so the layout below is still set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before any findViewById call, which would otherwise return null.
        setContentView(R.layout.new_main_menu);
        try {
            View decorView = getWindow().getDecorView();
            // Hides the status and navigation bars. Android clears the hide-navigation flag when
            // the user touches the screen, so onResume applies these flags again.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**<-- Build the default ad request & set up the banner -->*/
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Stores the default personalized request and sets adLoadState to 1. The requestAds(false)
        // call in setupBanner then finds state 1 and returns, keeping this request.
        adRequests[0] = adRequest;
        adLoadState = 1;
        adContainer = findViewById(R.id.mm_ad_view_container);
        // post defers setupBanner until after layout, when adContainer has a measured width.
        // Before layout the width is 0 and setupBanner would fall back to the full screen width.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        setupBanner(MainMenu.this, MainMenu.this);
                    }
                });
        /**<-- Load our custom typeface -->*/
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/TEXTTWO.ttf");
        Typeface t2 = Typeface.createFromAsset(getAssets(), "font/SOFT.otf");
        TextView tvTitle = findViewById(R.id.mm_title_text);
        tvTitle.setTypeface(tf);
        ImageView infoImage = findViewById(R.id.mm_info_iv);
        infoImage.setOnClickListener(MainMenu.this);
        ImageView shareImage = findViewById(R.id.mm_share_iv);
        shareImage.setOnClickListener(MainMenu.this);
        ImageView volumeSettings = findViewById(R.id.mm_audio_settings);
        volumeSettings.setOnClickListener(MainMenu.this);
        Button startButton = findViewById(R.id.mm_start_button);
        startButton.setOnClickListener(MainMenu.this);
        TextView moreGames = findViewById(R.id.mm_more_games);
        // This view may be absent from the layout, so both uses are null-checked. It uses
        // MenuStartClickListener instead of onClick.
        if (moreGames != null) {
            moreGames.setOnClickListener(new MenuStartClickListener(this));
        }
        if (moreGames != null) {
            moreGames.setTypeface(t2);
        }
        anchorLayout = findViewById(R.id.mm_anchor);
        exitHelper = new MainMenuAdHelper();
        backButton = findViewById(R.id.mm_backbutton);
        backButton.setOnClickListener(MainMenu.this);
        // Same visibility rule as in onResume.
        if (AdState.adReady) {
            backButton.setVisibility(View.VISIBLE);
        } else backButton.setVisibility(View.INVISIBLE);
    }

    /** button onClick Handler method
     * @param view the button view*/
    @Override
    public void onClick(View view) {
        // Handles ids from the main layout and from the settings dialog (setShareApp through
        // setGDPRSettings), because settingsButton registers this activity on those buttons too.
        int id = view.getId();
        //  info popup
        if (id == R.id.mm_start_button) {
            Intent intent = new Intent(MainMenu.this, MainActivity.class);
            // Set before finish so that any dialog shown afterwards is skipped. finish removes the
            // menu from the back stack.
            inBackground = true;
            startActivity(intent);
            finish();
        } else if (id == R.id.mm_info_iv) {
            infoDialog = new Dialog(MainMenu.this);
            //  no title bar
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //  set its content and initialize its members
            infoDialog.setContentView(R.layout.info_view);
            // Copies the window's current attributes and then overrides only the size. A fresh
            // LayoutParams on its own would replace the dialog's other attributes with defaults.
            WindowManager.LayoutParams dLayoutParams = new WindowManager.LayoutParams();
            Window window = infoDialog.getWindow();
            if (null != window)
                dLayoutParams.copyFrom(window.getAttributes());
            dLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            dLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (null != window)
                window.setAttributes(dLayoutParams);
            LinearLayout infoLayout = infoDialog.findViewById(R.id.infoLayout);
            // Tapping anywhere on the info layout closes it through DismissClickListener.
            infoLayout.setOnClickListener(new DismissClickListener(MainMenu.this));
            if (!inBackground) infoDialog.show();
        }
        //  share app
        else if (id == R.id.mm_share_iv) {
            // Returns without doing anything when the helper gives no intent.
            if (null == shareHelper.buildShareIntent(getApplicationContext())) return;
            Intent intent = shareHelper.buildShareIntent(getApplicationContext());
            startActivity(intent);
        }
        else if (id == R.id.setShareApp) {
            if (null == shareHelper.buildShareIntent(getApplicationContext())) return;
            Intent intent = shareHelper.buildShareIntent(getApplicationContext());
            startActivity(intent);
        } else if (id == R.id.pop_rate_me) {
            try {
                startActivity(buildStoreIntent("market://details"));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
            }
        } else if (id == R.id.setFreeApps) {
            openDeveloperPage();
        } else if (id == R.id.lang_feedback) {
            try {
                // A failure to build or start the email intent shows a "feature unavailable" toast
                // instead of crashing.
                Intent emailIntent = FeedbackHelper.buildEmailIntent(this);
                startActivity(emailIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.featureUnavailable), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.setAbousUs) {
            Intent intent = new Intent(this,AboutUs.class);
            startActivity(intent);
        } else if (id == R.id.setPrivacyPolicy) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://docs.google.com/document/d/e/PRIVACY_POLICY_DOCUMENT_ID/pub"));
            startActivity(browserIntent);
        } else if (id == R.id.setGDPRSettings) {
            if (inEea) {
                showConsentForm(this);
            } else Toast.makeText(this, getResources().getString(R.string.not_in_eea), Toast.LENGTH_LONG).show();
        } else if (id == R.id.mm_audio_settings) {
            // get the max Volume
            final AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Stays 0 when there is no AudioManager, giving a seek bar range of 0 to 0 with
            // progress 0.
            int maxValue = 0;
            if (mgr != null) {
                maxValue = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            // build the volume dialog
            int padding = 10;
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getResources().getString(R.string.volume));
            LinearLayout parentLayout = new LinearLayout(this);
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            TextView txtSeekBar = new TextView(this);
            txtSeekBar.setGravity(Gravity.CENTER_HORIZONTAL);
            txtSeekBar.setPadding(padding,padding,padding,padding);
            SeekBar seekBar = new SeekBar(this);
            // With padding 10, this gives 20, 50, 40 and 30 px for left, top, right and bottom.
            seekBar.setPadding(2 * (padding), 5 * (padding), 4 * (padding), 3 * (padding));
            int curr = mgr != null ? mgr.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
            seekBar.setProgress(curr);
            seekBar.setMax(maxValue);
            parentLayout.addView(seekBar);
            parentLayout.addView(txtSeekBar);
            dialog.setView(parentLayout);
            // The listener receives the dialog and the audio manager and is attached only after
            // the dialog is shown.
            VolumeSeekListener seekListener = new VolumeSeekListener(dialog, mgr);
            if (dialog.getWindow() != null) {
                // Centers the dialog horizontally and offsets it 60 px in y. This is set on the
                // attributes before show().
                WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                wl.gravity = Gravity.CENTER_HORIZONTAL;
                wl.y = 60;
            }
            dialog.show();
            seekBar.setOnSeekBarChangeListener(seekListener);
        } else if (id == R.id.mm_backbutton) {
            // The on-screen back button opens the same exit popup as the system back key.
            onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.free_apps:
                // Closes the settings dialog, if one exists, before leaving for the developer
                // page. The about_us case does not close it.
                if (null != settingsDialog) settingsDialog.dismiss();
                openDeveloperPage();
                break;
            case R.id.about_us:
                Intent intent = new Intent(this,AboutUs.class);
                startActivity(intent);
                break;
            case R.id.sharer:
                if (null != settingsDialog) settingsDialog.dismiss();
                // No share activity starts when the helper gives no intent.
                if (null == shareHelper.buildShareIntent(this)) break;
                startActivity(shareHelper.buildShareIntent(this));
                break;
            case R.id.lang_feedback:
                if (null != settingsDialog) settingsDialog.dismiss();
                try {
                    Intent emailIntent = FeedbackHelper.buildEmailIntent(this);
                    startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.featureUnavailable), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Unhandled items return the result of the superclass. Handled items fall through
                // to return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onUserLeaveHint() {
        // Runs when the user leaves on their own, for example with Home. It marks the screen as in
        // the background, flags a pending ad and clears AdState.adReady, so the back button is
        // hidden after onResume. It then tears the banner down.
        inBackground = true;
        adPending = true;
        AdState.adReady = false;
        destroyBanner();
        super.onUserLeaveHint();
    }

    @Override
    public final void onPause() {
        // Pauses the banner along with the activity; onResume resumes it.
        if (null != bannerAd) bannerAd.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        inBackground = false;
        final Handler h = new Handler();
        // Runs InterstitialWaiter 100 ms after each resume, giving it this activity and the same
        // handler.
        h.postDelayed(new InterstitialWaiter(this, h), 100);
        final View decorView = getWindow().getDecorView();
        final int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Reapplies the immersive flags, which may have been cleared while the activity was away.
        decorView.setSystemUiVisibility(uiOptions);
        if (null != bannerAd) bannerAd.resume();
        if (backButton != null) {
            if (!AdState.adReady) backButton.setVisibility(View.INVISIBLE);
            else backButton.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        inBackground = true;
        // Destroys the banner directly without detaching it. destroyBanner is not used here.
        if (null != bannerAd) bannerAd.destroy();
        super.onDestroy();
    }

    //----------------------------------------------------------------------------------------------
    /****************************************** Custom Methods *******************************************/
    //----------------------------------------------------------------------------------------------

    public void settingsButton (View view) {
        // Builds a new settings dialog on every call, using the CustomDialog style.
        settingsDialog = new Dialog (this, R.style.CustomDialog);
        settingsDialog.setTitle(getResources().getString(R.string.action_settings));
        settingsDialog.setContentView(R.layout.menu_pop);
        WindowManager.LayoutParams dLayoutParams = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        if (null != window)
            dLayoutParams.copyFrom(window.getAttributes());
        dLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Places the WRAP_CONTENT dialog in the top end corner of the screen.
        dLayoutParams.gravity = Gravity.END | Gravity.TOP;
        if (null != window)
            window.setAttributes(dLayoutParams);
        Button shareApp = settingsDialog.findViewById(R.id.setShareApp);
        Button rateMe = settingsDialog.findViewById(R.id.pop_rate_me);
        Button freeApps = settingsDialog.findViewById(R.id.setFreeApps);
        Button langFeedback = settingsDialog.findViewById(R.id.lang_feedback);
        Button aboutUs = settingsDialog.findViewById(R.id.setAbousUs);
        Button privacyPolicy = settingsDialog.findViewById(R.id.setPrivacyPolicy);
        Button eeaSettings = settingsDialog.findViewById(R.id.setGDPRSettings);
        // Every item is sent to onClick, which branches on the button id.
        shareApp.setOnClickListener(MainMenu.this);
        rateMe.setOnClickListener(MainMenu.this);
        freeApps.setOnClickListener(MainMenu.this);
        langFeedback.setOnClickListener(MainMenu.this);
        aboutUs.setOnClickListener(MainMenu.this);
        privacyPolicy.setOnClickListener(MainMenu.this);
        eeaSettings.setOnClickListener(MainMenu.this);
        LinearLayout layout = settingsDialog.findViewById(R.id.menu_layout);
        // Tapping the dialog's layout outside any button closes it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != settingsDialog) settingsDialog.dismiss();
            }
        });
        // Not shown once the activity is in the background.
        if (!inBackground) settingsDialog.show();
    }

    public void exitButton(View view) {
        // Opens the exit popup, the same as the system back key.
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The static popupVisible flag, set to true below, keeps repeated presses from stacking
        // popups. super.onBackPressed is never called, so back never finishes the activity here.
        if (!MainMenuAdHelper.popupVisible) {
            MainMenuAdHelper helper = exitHelper;
            RelativeLayout anchor = anchorLayout;
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/SOFT.otf");
            // Loads the helper's ads before the popup is built.
            helper.loadAds();
            //  build the exit popup
            View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.exit_pop, null);
            Button yesButton = popupView.findViewById(R.id.exitpop_yes_button);
            yesButton.setOnClickListener(new ExitConfirmClickListener(helper, this));
            Button noButton = popupView.findViewById(R.id.exitpop_no_button);
            noButton.setOnClickListener(new ExitCancelClickListener(helper));
            TextView titleText = popupView.findViewById(R.id.exitPop_titleTV);
            TextView questionText = popupView.findViewById(R.id.exitPop_ays_tv);
            titleText.setTypeface(typeface);
            questionText.setTypeface(typeface);
            yesButton.setTypeface(typeface);
            noButton.setTypeface(typeface);
            // Full-screen and not focusable when created. The background drawable and focusability
            // are set only after showAtLocation.
            helper.popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
            helper.popupWindow.setAnimationStyle(R.style.animationBelowCenter);
            helper.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, 0);
            helper.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            helper.popupWindow.setFocusable(false);
            MainMenuAdHelper.popupVisible = true;
            // Runs ExitPopupDismissListener when the popup closes.
            helper.popupWindow.setOnDismissListener(new ExitPopupDismissListener());
            // loadAds is called again only if the first call left adRequest null.
            if (helper.adRequest == null) {
                helper.loadAds();
            }
            //  load a native ad into the exit popup
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdLoaderDelegate loaderDelegate = loaderBuilder.delegate;
            // Receives the popup view, so a loaded native ad is placed inside this popup.
            ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(helper, popupView);
            try {
                loaderDelegate.setNativeAdListener(new xx(nativeAdListener));
            } catch (RemoteException e) {
                // A failed registration is only logged; the loader is still built and asked to
                // load.
                m40.h("Failed to add google native ad listener", e);
            }
            ExitAdListener adListener = new ExitAdListener();
            try {
                loaderDelegate.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                m40.h("Failed to set AdListener.", e);
            }
            try {
                loaderDelegate.setNativeAdOptions(new hn(4, false, -1, false, 1, null, false, 0, 0, false));
            } catch (RemoteException e) {
                m40.h("Failed to specify native ad options", e);
            }
            // The loader is kept in the helper and then loaded with the helper's request. Load
            // failures are only logged.
            AdLoader adLoader = helper.nativeAdLoader = loaderBuilder.build();
            try {
                adLoader.loadAd(helper.adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The banner is torn down while the exit popup is up.
            destroyBanner();
            adShowing = false;
            adPending = false;
            Handler handler = new Handler();
            // MenuAdWaiter runs 50 ms later with this activity and the handler.
            handler.postDelayed(new MenuAdWaiter(this, handler), 50);
        }
    }

    /**
     * Both parameters are the same activity when called from onCreate. Only the consent lookup
     * uses activity; everything else goes through context.
     */
    public static void setupBanner(final MainMenu context, final MainMenu activity) {
        //  find the device's default display
        final Display display = context.getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        //  convert the ui metrics to screen-density-dependent pixels (dp = px / density)
        float density = outMetrics.density;
        //  convert the container's width to dp
        float padMargins = context.adContainer.getWidth();
        // Worked example: a container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7, cast
        // to an adWidth of 392 dp. An unmeasured width of 0 uses widthPixels instead.
        if (padMargins == 0.0f)
            padMargins = outMetrics.widthPixels;
        float adWidth = (padMargins / density);
        //  create an AdView object and designate its parent element
        context.bannerAd = new BannerView(context);
        String adId = context.getString(R.string.realMMBannerAd);
        context.bannerAd.setAdUnitId(adId);
        //  populate the parent element with it
        context.adContainer.removeAllViews();
        // Clearing the container first leaves exactly one banner in it, even if this runs again.
        context.adContainer.addView(context.bannerAd);
        if (context.adContainer.getVisibility() == View.INVISIBLE)
            context.adContainer.setVisibility(View.VISIBLE);
        //  set the ad view's size
        BannerSize adSize = BannerSize.forWidth(context, (int)adWidth);
        // The banner size is derived from the dp width. The banner is only prepared here; its
        // loadAd calls are in the consent form listener below.
        context.bannerAd.setAdSize(adSize);
        //  build the ad request and request a consent info update
        context.requestAds(false);
        context.consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        // The consent lookup result goes to MenuConsentListener, which holds this activity.
        context.consentInformation.requestConsentInfoUpdate(publisherIds, new MenuConsentListener(context));
    }

    /**
     * Replaces adRequests[0] only when the requested mode differs from adLoadState. A repeated
     * call with the same mode returns without building a new request.
     */
    public final void requestAds(boolean useNonPersonalizedAdsOnly) {
        if (useNonPersonalizedAdsOnly) {
            //  ensure the instruction isn't repeated
            if (adLoadState == 2) return;
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" marks the request as non-personalized.
            extras.putString("npa", "1");
            //  create an ad request
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addExtras(extras);
            AdRequest adRequest = new AdRequest(requestBuilder);
            adRequests[0] = adRequest;
            adLoadState = 2;
        } else {
            //  ensure the instruction isn't repeated
            if (adLoadState == 1) return;
            //  create an ad request
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adRequests[0] = adRequest;
            adLoadState = 1;
        }
    }

    public final void destroyBanner() {
        // Returns when there is no banner or it was already destroyed.
        if (null == bannerAd || bannerDestroyed) return;
        bannerAd.destroy();
        bannerDestroyed = true;
        try {
            // Detaching and hiding are in a try block, so a failure there is only logged and
            // bannerAd is still cleared.
            adContainer.removeView(bannerAd);
            adContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the reference makes the null checks in onPause, onResume and onDestroy skip the
        // banner.
        bannerAd = null;
    }

    /**
     *             Method to build an intent for opening the Google Play Store
     * @param baseURL the base url for google play
     * @return an intent
     */
    public final Intent buildStoreIntent(String baseURL) {
        String url = String.format("%s?id=%s", baseURL, getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
        // NO_HISTORY keeps the store screen out of the back stack. MULTIPLE_TASK and NEW_DOCUMENT
        // open it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    public final void openDeveloperPage() {
        /* check if google play is not installed */
        boolean nonMarket;
        try {
            final PackageManager pkgMgr = getApplicationContext().getPackageManager();
            // Checks whether the Play Store package is installed. NameNotFoundException means it
            // is absent and the browser URL is used.
            pkgMgr.getPackageInfo("com.android.vending", 0);
            nonMarket = false;
        } catch (PackageManager.NameNotFoundException e) {
            nonMarket = true;
        }
        //  if google play is installed, open the app's dev page in google play; else open in browser
        if (nonMarket) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            startActivity(intent);
        } else {
            // The store app is tried first. If no activity handles the market URI, the same
            // developer page opens in the browser.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:" + "Sample Developer"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(intent);
            }
        }
    }

    public final void showConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            String privacyUrlStr = "https://docs.google.com/document/d/e/"
                    + "PRIVACY_POLICY_DOCUMENT_ID/pub";
            privacyUrl = new URL(privacyUrlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Gives up without showing a form if the URL could not be built.
        if (privacyUrl == null) return;
        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);

        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormError() {
                // A form error falls back to the personalized request and reloads the banner if
                // one exists.
                requestAds(false);
                if (null != bannerAd) bannerAd.loadAd(adRequests[0]);
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus) {
                // NON_PERSONALIZED and UNKNOWN switch to the npa request. Every other status keeps
                // the personalized request, and each branch reloads the banner when it exists.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    requestAds(false);
                    if (null == bannerAd) return;
                    bannerAd.loadAd(adRequests[0]);
                } else if(consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    requestAds(true);
                    if (null == bannerAd) return;
                    bannerAd.loadAd(adRequests[0]);
                } else if(consentStatus == ConsentStatus.UNKNOWN) {
                    requestAds(true);
                    if (null == bannerAd) return;
                    bannerAd.loadAd(adRequests[0]);
                } else {
                    System.out.println("DEBUG Error!!! Got inside the onConsentClosed Unreachable");
                    requestAds(false);
                    if (null == bannerAd) return;
                    bannerAd.loadAd(adRequests[0]);
                }
            }

            @Override
            public void onConsentFormLoaded() {
                try {
                    // Skips showing the form when the screen is no longer in the foreground.
                    // BadTokenException, thrown when the window is already gone, is caught and
                    // logged.
                    if (inBackground) return;
                    consentForm.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConsentFormOpened() {
            }
        });

        // Offers both the personalized and the non-personalized choice.
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        // The field is assigned before load(), so onConsentFormLoaded can show this same form when
        // loading finishes.
        consentForm = new ConsentForm(builder);
        /** Load the consent form
         */
        consentForm.load();
    }

}
