// Stand-in for the mobile ads SDK's native ad loader: a load succeeds at once with a blank ad,
// handed to the native-ad listener on the main looper.
package v1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import adcore.DisplayAd;
import c2.g0_2;

public class d_2 {
    public final g0_2 b;

    public d_2(g0_2 delegate) {
        this.b = delegate;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.nativeAdListener != null) b.nativeAdListener.a.onLoaded(new DisplayAd());
        });
    }

    public static class a_2 {
        public final g0_2 b = new g0_2();

        public a_2(Context context, String adUnitId) {
        }

        public d_2 a() {
            return new d_2(b);
        }
    }
}
