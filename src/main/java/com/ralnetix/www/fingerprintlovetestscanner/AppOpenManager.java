/*
 * Loads, caches and shows a full-screen app-open ad tied to the process and activity lifecycles.
 * The constructor registers the manager for activity callbacks, process lifecycle events and
 * screen broadcasts. Activity callbacks track currentActivity and, for splash or main-menu
 * screens, start an asynchronous consent lookup that builds consentAdRequest. Each process
 * ON_START calls showAdIfAvailable, which shows a cached ad under four hours old or else starts
 * loadAd; dismissal or a failed show clears the ad and triggers the next load.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.Lifecycle;

import adfullscreen.FullScreenContentCallback;
import ads.AdError;
import ads.AdRequest;
import ads.LoadAdError;
import appopen.AppOpenAd;
import app.callbacks.AdState;
import callbacks.ScreenStateReceiver;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Replaced in the constructor with the app_open_id string resource; being static, the value
     * set by the most recent manager is used for every load.
     */
    public static String AD_UNIT_ID = "abc";
    public final MyApplication myApplication;
    //Main items
    public AppOpenAd.LoadCallback loadCallback;
    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed or fails to show.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Static and set just before show, then cleared in both end-of-show callbacks. While true,
     * showAdIfAvailable returns at once and onActivityStarted stops replacing currentActivity.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    public static boolean isInAdActivity = false;
    public static ScreenStateReceiver screenStateReceiver;
    public static boolean isAdPaused = false;

    //Secondary
    public long loadTime = 0;
    public static boolean isAdEnabled = true;
    public final AdRequest defaultAdRequest;
    /**
     * Filled asynchronously by updateConsent's callbacks, so it stays null until a consent lookup
     * answers or fails.
     */
    public AdRequest consentAdRequest;

    /**
     * Constructor
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        AD_UNIT_ID = myApplication.getString(R.string.app_open_id);

        // Activity callbacks keep currentActivity current, and the process observer makes onStart
        // run each time the app as a whole comes to the foreground.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppOpenManager.isDeviceSecure(myApplication);

        //Init the screen receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenStateReceiver = new ScreenStateReceiver(this);
        // Screen on and off broadcasts are only delivered to receivers registered at runtime, so
        // the receiver is registered here on the application context.
        myApplication.getApplicationContext().registerReceiver(screenStateReceiver, intentFilter);


        if (consentAdRequest != null) {
            defaultAdRequest = consentAdRequest;
        } else {
            // The npa extra set to 1 asks for non-personalised ads, the default until a consent
            // answer arrives.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addExtras(extras);
            defaultAdRequest = new AdRequest(builder);
        }


    }

    /**
     * Is a loaded ad available that is less than four hours old?
     *
     * @return boolean
     */

    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, four hours: an ad loaded at 10:00 counts as available
        // until just before 14:00, after which a new load is needed.
        return appOpenAd != null && (new Date().getTime() - this.loadTime < 14400000L);
    }

    /**
     * Shows the ad if one is available, otherwise notifies the callback and loads one.
     *
     * @param activity activity
     * @param callback callback
     */
    public final void showAdIfAvailable(final Activity activity, final MyApplication.AppOpenCallback callback) {

        // If the app open ad is already showing, do not show the ad again.
        if (AppOpenManager.isShowingAd) {
            return;
        }

        //If no ad available yet
        if (!isAdAvailable()) {

            // With nothing to show, the caller is told at once and a load is started; that ad is
            // kept for a later call rather than shown now.
            callback.onInitialized();
            loadAd();

        } else { //Show the main ad

            // AppLifecycleObserver sets this true on foreground and false on background, and
            // onActivitySaveInstanceState also clears it; when false, even a ready ad is left
            // cached.
            if(MyApplication.appOpenEnabled){

                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad makes isAdAvailable false, so the following loadAd
                        // fetches a fresh one instead of returning early.
                        appOpenAd = null;
                        AppOpenManager.isShowingAd = false;
                        callback.onInitialized();
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        AppOpenManager.isShowingAd = false;
                        callback.onInitialized();
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

                //Try to show main ad
                if (AppOpenManager.isAdEnabled && !isAdPaused && !AdState.adShowing) {
                    isShowingAd = true;
                    appOpenAd.show(activity);
                }

            }


        }


    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Matches on toString, which starts with the class name: an activity named SplashScreen
        // updates consent without loading, while one named MainMenuActivity updates consent and
        // then loads.
        if(activity.toString().contains("Splash") || activity.toString().contains("MainMenu")){

            updateConsent(activity, !activity.toString().contains("Splash"));

        }


    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }


    @Override
    public final void onActivityStarted(Activity activity) {

        if(activity.toString().contains("AdActivity")){

            isInAdActivity = false;

        }

       // While an ad is showing, newly started activities do not replace currentActivity;
       // onActivityResumed still updates it.
       if(!AppOpenManager.isShowingAd){
           currentActivity = activity;
       }

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Saving instance state disables app-open shows until AppLifecycleObserver re-enables them
        // on the next process start.
        MyApplication.appOpenEnabled = false;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

        if(activity.toString().contains("AdActivity")){
            isInAdActivity = true;
        }

        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable(currentActivity, new ApplicationListener());

    }

    /**
     * Get if the user has an alternative authentication set on their device. Pin, pattern, password etc.
     *
     * @param context context
     * @return true if device has PINCODE / PASSWORD set on their device
     */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * Update consent based on location (EEA?)
     *
     * @param context
     */
    public final void updateConsent(Context context, final boolean loadAfterUpdate) {

        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        // The lookup is asynchronous, so this method returns before consentAdRequest is set; loads
        // started meanwhile use defaultAdRequest.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // Inside the EEA or with an unknown location, only an explicit PERSONALIZED status
                // yields a plain request; NON_PERSONALIZED and any other status both add npa=1.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {

                    if (consentStatus == ConsentStatus.PERSONALIZED) { //EEA Personalised consent

                        AdRequest.Builder builder = new AdRequest.Builder();
                        consentAdRequest = new AdRequest(builder);

                        ConsentState.setStatus(ConsentState.Status.PERSONALISED);

                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) { //EEA Non-Personalised consent

                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addExtras(extras);
                        consentAdRequest = new AdRequest(builder);

                        ConsentState.setStatus(ConsentState.Status.NON_PERSONALISED);

                    } else { //Unknown consent status

                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addExtras(extras);
                        consentAdRequest = new AdRequest(builder);

                        ConsentState.setStatus(ConsentState.Status.NON_PERSONALISED);
                    }
                } else { //Non-EEA Personalised consent

                    AdRequest.Builder builder = new AdRequest.Builder();
                    consentAdRequest = new AdRequest(builder);

                    ConsentState.setStatus(ConsentState.Status.PERSONALISED);
                }

               if(loadAfterUpdate){
                   // The load reports to the callback loadAd last stored in loadCallback and does
                   // not check isAdAvailable first.
                   AppOpenAd.load(myApplication, AD_UNIT_ID, consentAdRequest, 2, loadCallback);
               }

            }

            @Override
            public void onFailedToUpdateConsentInfo() {

                // On a failed lookup, non-personalised ads are assumed and, unlike the success
                // path, no load is started even when loadAfterUpdate is true.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addExtras(extras);
                consentAdRequest = new AdRequest(builder);

                System.out.println("DEBUG 119 FAILED TO UPDATE CONSENT");

                ConsentState.setStatus(ConsentState.Status.NON_PERSONALISED);

            }
        });

    }

    /**
     * Preload appOpenAd if no ad is loaded
     */
    public final void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is made for each load; onAdLoaded stores the ad and stamps loadTime so
        // the four-hour check starts from this moment.
        this.loadCallback = new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                AppOpenManager.this.appOpenAd = (AppOpenAd) ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure appOpenAd is left as it was, so isAdAvailable stays false and the
                // next showAdIfAvailable tries again.
                isInAdActivity = true;
            }
        };

        // The consent-updated request is used once there is one; until then, defaultAdRequest.
        AppOpenAd.load(this.myApplication, AD_UNIT_ID, consentAdRequest != null ? consentAdRequest : defaultAdRequest, 2, loadCallback);

    }

}
