package com.ralnetix.www.fingerprintlovetestscanner;

/**
 * A connection that arrives while the splash waits offline starts the splash timer once.
 */
public final class SplashNetworkListener implements Splash.SplashListener {

    public final Splash splash;

    public SplashNetworkListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected && splash.splashTimer == null && !splash.finished) {
            splash.application = splash.getApplication();
            splash.splashTimer = new SplashTimer(splash, 9000);
            splash.splashTimer.start();
        }
    }
}
