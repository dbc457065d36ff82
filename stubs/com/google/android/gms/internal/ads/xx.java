// Stand-in for the mobile ads SDK's wrapper of a native-ad listener.
package com.google.android.gms.internal.ads;

import adcore.DisplayAd;

public class xx {
    public final DisplayAd.LoadListener listener;

    public xx(DisplayAd.LoadListener listener) {
        this.listener = listener;
    }
}
