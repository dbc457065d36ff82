package com.ralnetix.www.fingerprintlovetestscanner;

import android.os.CountDownTimer;

/**
 * Waits for the splash ad, checking once a second. A loaded ad is shown at once, and its
 * dismissal opens MainMenu; with no ad by the end, MainMenu opens when the timer finishes.
 */
public final class SplashTimer extends CountDownTimer {

    public final Splash splash;

    public SplashTimer(Splash splash, long millis) {
        super(millis, 1000);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (splash.interstitialAd != null) {
            cancel();
            splash.interstitialAd.show(splash);
        }
    }

    @Override
    public void onFinish() {
        Splash.openMainMenu(splash);
    }
}
