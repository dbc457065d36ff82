/*
 * Routes lifecycle events to AppLifecycleObserver: ON_START calls onEnterForeground and ON_STOP
 * calls onEnterBackground, while other events and any-event passes do nothing.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final AppLifecycleObserver observer;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer declares no ON_ANY handlers, so the any-event pass exits early.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the call runs only if approveCall allows it, which keeps a method
            // from being invoked twice for one event; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                observer.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                observer.onEnterBackground();
            }
            return;
        }
    }
}
