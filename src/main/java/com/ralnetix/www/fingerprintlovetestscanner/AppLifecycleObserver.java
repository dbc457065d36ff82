package com.ralnetix.www.fingerprintlovetestscanner;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.Lifecycle;

/**
 * Listens for when the app is in the background or foreground state
 *
 */
public class AppLifecycleObserver implements LifecycleObserver {

    /**
     * AppOpenManager checks this flag before showing an ad, so ads are allowed only between
     * ON_START and ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {

        MyApplication.appOpenEnabled = true;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {

        MyApplication.appOpenEnabled = false;

    }



}
