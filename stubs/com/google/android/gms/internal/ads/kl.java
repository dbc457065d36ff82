// Stand-in for the mobile ads SDK's custom rendered ad: g receives clicks, impressions and the
// rendered notice; h is the base URL and i the content.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class kl extends ll {
    public final Listener g;
    public final String h;
    public final String i;

    public kl(Listener g, String h, String i) {
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public interface Listener {
        /** Click on the given view. */
        void p(View view);

        /** Impression recorded. */
        void o();

        /** Ad rendered. */
        void m();
    }
}
