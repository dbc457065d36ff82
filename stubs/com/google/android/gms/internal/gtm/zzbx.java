// Stand-in for the analytics SDK's service holder: one per process.
package com.google.android.gms.internal.gtm;

import android.content.Context;

import analytics.Analytics;

public final class zzbx {
    private static zzbx instance;
    private final Analytics analytics = new Analytics(this);

    public static synchronized zzbx zzg(Context context) {
        if (instance == null) instance = new zzbx();
        return instance;
    }

    public Analytics zzc() {
        return analytics;
    }
}
