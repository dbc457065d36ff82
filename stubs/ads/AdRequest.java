// Stand-in for the mobile ads SDK's ad request (not served by any registry here).
package ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        /** Network extras, keyed by the adapter class name they belong to. */
        public final Bundle extras = new Bundle();

        public Builder addExtras(Bundle extras) {
            this.extras.putBundle(AdMobAdapter.class.getName(), extras);
            return this;
        }
    }
}
