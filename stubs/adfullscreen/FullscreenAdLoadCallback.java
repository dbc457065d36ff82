// Stand-in for the mobile ads SDK's fullscreen ad load callback.

package adfullscreen;

import ads.LoadAdError;

public abstract class FullscreenAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
