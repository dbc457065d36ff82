package com.ralnetix.www.fingerprintlovetestscanner;

import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager observer;

    public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
        this.observer = observer;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.d("onStart")) {
                observer.onStart();
            }
            return;
        }
    }
}
