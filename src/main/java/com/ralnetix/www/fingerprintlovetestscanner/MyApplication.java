/*
 * At process start, registers an AppLifecycleObserver on the process lifecycle, initializes the
 * Mobile Ads SDK and creates the AppOpenManager.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    public static boolean appOpenEnabled;
    /**
     * Static, so other classes reach the single instance created in onCreate.
     */
    public static AppOpenManager appOpenManager;

    public interface AppOpenCallback {
        void onInitialized();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        // initialize the Google Mobile Ads SDK
        MobileAds.initialize(this,
                new MobileAdsInitCallback());
        appOpenManager = new AppOpenManager(this);
    }
}
