// Stand-in for the mobile ads SDK's app-open ad: a fullscreen ad with its own load call.
package appopen;

import android.content.Context;

import ads.AdRequest;
import adfullscreen.FullscreenAd;
import adfullscreen.FullscreenAdLoadCallback;

public class AppOpenAd extends FullscreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, LoadCallback loadCallback) {
        deliver(new AppOpenAd(), request, loadCallback);
    }

    public abstract static class LoadCallback extends FullscreenAdLoadCallback {
    }
}
