// Stand-in for the analytics SDK's logger.
package com.google.android.gms.internal.gtm;

import android.util.Log;

public final class zzfc {
    public static void zze(String message) {
        Log.w("GAv4", message);
    }
}
