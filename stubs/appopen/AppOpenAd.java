// Stand-in for the mobile ads SDK's app-open ad: a fullscreen ad with its own load call.
package appopen;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import adfullscreen.FullscreenAd;

public class AppOpenAd extends FullscreenAd {

    public static void b(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback loadCallback) {
        deliver(new AppOpenAd(), request, loadCallback);
    }

    public void d(Activity activity) {
        e(activity);
    }

    public abstract static class LoadCallback extends f2.b_2 {
    }
}
