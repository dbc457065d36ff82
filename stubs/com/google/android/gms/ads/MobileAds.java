// Stand-in for the mobile ads SDK's entry point: initializing runs the ad debug logging update and
// then reports completion on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adinit.InitListener;
import app.debug.AdDebugLoggingUpdater;

public final class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        new AdDebugLoggingUpdater(context).run();
        new Handler(Looper.getMainLooper()).post(listener::onComplete);
    }
}
