package app.callbacks;

import android.util.Log;

import adfullscreen.FullscreenAd;
import adfullscreen.FullscreenAdLoadCallback;
import ads.LoadAdError;

import com.ralnetix.www.fingerprintlovetestscanner.Splash;

/**
 * Load callback for the Splash interstitial. It keeps the ad reference and
 * registers a {@link SplashAdCallback} on it.
 */
public final class SplashAdLoader extends FullscreenAdLoadCallback {

	public final Splash splash;

	public SplashAdLoader(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onAdLoaded(Object adObj) {
		FullscreenAd ad = (FullscreenAd) adObj;
		// The callback is registered right after storing the ad, so dismiss and failure reach this
		// Splash.
		splash.interstitialAd = ad;
		ad.setFullScreenContentCallback(new SplashAdCallback(this));
	}

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		Log.i("InterstitialAd", adError.message);
		// Nulled on failure, so no earlier ad remains held.
		splash.interstitialAd = null;
	}
}
