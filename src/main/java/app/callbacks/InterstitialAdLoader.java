package app.callbacks;

import android.util.Log;

import adfullscreen.FullscreenAd;
import adfullscreen.FullscreenAdLoadCallback;
import ads.LoadAdError;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * Load callback for the interstitial of MainActivity. Stores the loaded ad
 * and registers an {@link AdDismissCallback} which starts ResultPage on dismiss.
 */
public final class InterstitialAdLoader extends FullscreenAdLoadCallback {

	public final MainActivity activity;

	public InterstitialAdLoader(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Object interstitialAdObj) {
		// The loaded object must be a FullscreenAd; any other type throws ClassCastException.
		FullscreenAd ad = (FullscreenAd) interstitialAdObj;
		activity.interstitialAd = ad;
		Log.i("InterstitialAd", "onAdLoaded");
		ad.setFullScreenContentCallback(new AdDismissCallback(this));
	}

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		Log.i("InterstitialAd", adError.message);
		// After a failed load, activity.interstitialAd is null and no earlier ad is kept.
		activity.interstitialAd = null;
	}
}
