// Stand-in for the analytics SDK's service holder: one per process.
package com.google.android.gms.internal.gtm;

import android.content.Context;

import p2.g_2;

public final class zzbx {
    private static zzbx instance;
    private final g_2 analytics = new g_2(this);

    public static synchronized zzbx zzg(Context context) {
        if (instance == null) instance = new zzbx();
        return instance;
    }

    public g_2 zzc() {
        return analytics;
    }
}
