/*
 * Forwards process ON_START events to AppOpenManager.onStart, the only lifecycle method this
 * adapter dispatches; all other events, and the any-event pass, are ignored.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager observer;

    public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A null logger means no duplicate tracking, so onStart runs unconditionally;
            // otherwise approveCall decides.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }
    }
}
