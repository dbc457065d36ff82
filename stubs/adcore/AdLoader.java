// Stand-in for the mobile ads SDK's native ad loader: a load succeeds at once with a blank ad,
// handed to the native-ad listener on the main looper.
package adcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;

public class AdLoader {
    public final AdLoaderDelegate delegate;

    public AdLoader(AdLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate.nativeAdListener != null) delegate.nativeAdListener.listener.onLoaded(new DisplayAd());
        });
    }

    public static class Builder {
        public final AdLoaderDelegate delegate = new AdLoaderDelegate();

        public Builder(Context context, String adUnitId) {
        }

        public AdLoader build() {
            return new AdLoader(delegate);
        }
    }
}
