// Stand-in for the EU consent SDK's consent form: it loads, opens and closes with UNKNOWN, each
// step reported on the main looper.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    public final Builder builder;
    public boolean shown;

    public ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void g() {
        post(() -> builder.listener.c());
    }

    /** Shows the form. */
    public void h() {
        shown = true;
        post(() -> {
            builder.listener.d();
            builder.listener.a(ConsentStatus.UNKNOWN);
        });
    }

    private void post(Runnable step) {
        if (builder.listener != null) new Handler(Looper.getMainLooper()).post(step);
    }

    public static class Builder {
        public final Context context;
        public final URL privacyUrl;
        public ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** With the personalized ads option. */
        public Builder i() {
            return this;
        }

        /** With the non-personalized ads option. */
        public Builder h() {
            return this;
        }
    }
}
