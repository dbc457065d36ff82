// Stand-in for the mobile ads SDK's interstitial: loads succeed at once with a blank ad, and
// showing one opens the stand-in ad screen, which reports it shown, then dismissed.
package adfullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import androidx.activity.result.c_2;
import com.google.android.gms.ads.AdActivity;
import f2.b_2;

public class FullscreenAd {
    public c_2 callback;
    public AdRequest request;

    public static void load(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        deliver(new FullscreenAd(), request, loadCallback);
    }

    public static void deliver(final FullscreenAd ad, AdRequest request, final b_2 loadCallback) {
        ad.request = request;
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(ad));
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        AdActivity.showing.put(System.identityHashCode(this), this);
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra("ad", System.identityHashCode(this)));
    }
}
