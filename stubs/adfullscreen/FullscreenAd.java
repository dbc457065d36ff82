// Stand-in for the mobile ads SDK's interstitial: loads succeed at once with a blank ad, and
// showing one opens the stand-in ad screen, which reports it shown, then dismissed.
package adfullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import com.google.android.gms.ads.AdActivity;

public class FullscreenAd {
    public FullScreenContentCallback callback;
    public AdRequest request;

    public static void load(Context context, String adUnitId, AdRequest request, FullscreenAdLoadCallback loadCallback) {
        deliver(new FullscreenAd(), request, loadCallback);
    }

    public static void deliver(final FullscreenAd ad, AdRequest request, final FullscreenAdLoadCallback loadCallback) {
        ad.request = request;
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdActivity.showing.put(System.identityHashCode(this), this);
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra("ad", System.identityHashCode(this)));
    }
}
