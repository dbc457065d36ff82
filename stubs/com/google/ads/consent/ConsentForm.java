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

    public void load() {
        post(() -> builder.listener.onConsentFormLoaded());
    }

    /**
     * Unlike the real consent form, which waits for the user's choice, this stub reports opened
     * and then closed with UNKNOWN in one posted step.
     */
    public void show() {
        shown = true;
        post(() -> {
            builder.listener.onConsentFormOpened();
            builder.listener.onConsentFormClosed(ConsentStatus.UNKNOWN);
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

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }
    }
}
