/*
 * Splash screen that starts the Mobile Ads SDK, loads a non-personalised full-screen ad, registers
 * a connectivity receiver and, after a wait, opens MainMenu. With an active connection it starts a
 * SplashTimer built with 9000; offline, a background thread sleeps 6000 ms and then calls
 * openMainMenu. openMainMenu acts only while finished is false and then sets it, so the hand-off
 * happens once; onDestroy and onBackPressed set finished to stop it, and onResume clears it again.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.callbacks.SplashAdLoader;
import app.callbacks.AdState;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.MobileAds;

import ads.AdRequest;
import adfullscreen.FullscreenAd;
import adinit.InitListener;

public class Splash extends Activity
{
    public SplashTimer splashTimer;
    public Application application;
    public FullscreenAd interstitialAd;
    public boolean mainMenuStarted = false;
    public boolean resumed = false;
    public boolean finished = false;

    /**
     * Starts MainMenu, finishes the splash and clears the shared AdState.adReady flag; a second
     * call, or one after onDestroy or back, does nothing because finished is already true.
     */
    public static void openMainMenu(Splash splash) {
        if (!splash.finished) {
            splash.startActivity(new Intent(splash, MainMenu.class));
            splash.finish();
            splash.mainMenuStarted = true;
            splash.finished = true;
            AdState.adReady = false;
        }
    }

    public NetworkMonitor connectivityReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.splash);

        MobileAds.initialize(Splash.this, new InitListener() {
            @Override
            public void onComplete() {
            }
        });

        // Connectivity receiver to check for internet connectivity
        connectivityReceiver = new NetworkMonitor(Splash.this);
        // The listener is set before the inner Receiver is created and registered, so the first
        // broadcast already has a listener; registration uses the monitor's own context and intent
        // filter.
        connectivityReceiver.listener = new SplashNetworkListener(Splash.this);
        connectivityReceiver.receiver = connectivityReceiver.new Receiver();
        if (connectivityReceiver.receiver != null) {
            connectivityReceiver.context.registerReceiver(connectivityReceiver.receiver, connectivityReceiver.intentFilter);
        }


        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        // Request non-personalised ads
        Bundle extras = new Bundle();
        // The "npa" extra of "1" requests non-personalised ads here whatever the stored consent;
        // SplashAdLoader receives the splash.
        extras.putString("npa", "1");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addExtras(extras);
        AdRequest request = new AdRequest(builder);
        FullscreenAd.load(Splash.this, adUnitId, request, new SplashAdLoader(Splash.this));

        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        ConsentInformation.getInstance(Splash.this);
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        // Connected only when an active network exists and reports connected; a missing
        // ConnectivityManager counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if(isConnected) {
            application = Splash.this.getApplication();
            splashTimer = new SplashTimer(Splash.this, 9000);
            splashTimer.start();
        } else {

            Thread timerThread = new Thread(){
                public void run(){
                    try{
                        sleep(6000);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }finally{
                        // The finally block calls openMainMenu even after an interruption; the
                        // finished flag still blocks it once the splash is destroyed.
                        openMainMenu(Splash.this);
                    }
                }
            };
            // Without an internet connection, go to the main menu after 6 seconds
            timerThread.start();
        }

        Typeface typeface = Typeface.createFromAsset(Splash.this.getAssets(), "font/TEXTTWO.ttf");
        Typeface typefaceSoft = Typeface.createFromAsset(Splash.this.getAssets(), "font/SOFT.otf");

        // Set Typefaces
        TextView mainLabel = findViewById(R.id.splash_main_title);
        TextView loadingLabel = findViewById(R.id.splash_loading);
        TextView poweredBy = findViewById(R.id.poweredBy);

        mainLabel.setTypeface(typeface);
        loadingLabel.setTypeface(typefaceSoft);
        poweredBy.setTypeface(typefaceSoft);
    }

    /**
     * Receives connectivity changes as a single connected flag.
     */
    public interface SplashListener {
        void onNetworkChanged(boolean isConnected);
    }

    @Override
    public final void onDestroy() {
        // A destroyed splash opens no main menu: its timer stops and finished blocks the thread.
        finished = true;
        if (splashTimer != null) splashTimer.cancel();
        // connectivityReceiver is created in onCreate; unregister failures are only logged.
        if (connectivityReceiver.receiver != null) {
            try {
                connectivityReceiver.context.unregisterReceiver(connectivityReceiver.receiver);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Clears both flags, so a resumed splash may open the main menu again.
        finished = false;
        resumed = false;
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onResume();

    }

    @Override
    public final void onBackPressed() {
        // finished is set before the process is killed, so the offline thread cannot open the main
        // menu meanwhile.
        finished = true;
        this.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        super.onBackPressed();
    }

    @Override
    public final void onUserLeaveHint() {

        super.onUserLeaveHint();
    }

}
