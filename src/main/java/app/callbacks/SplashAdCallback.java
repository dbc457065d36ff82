package app.callbacks;

import android.util.Log;

import adfullscreen.FullScreenContentCallback;
import ads.AdError;

import com.ralnetix.www.fingerprintlovetestscanner.Splash;

/**
 * Full screen callback for the Splash interstitial. On dismiss or failure it
 * calls {@link Splash#openMainMenu} unless the main menu was already started
 * ({@code mainMenuStarted}).
 */
public final class SplashAdCallback extends FullScreenContentCallback {

	public final SplashAdLoader loader;

	public SplashAdCallback(SplashAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		Log.d("TAG", "The ad failed to show. Error code is: "+adError.toString());
        // mainMenuStarted keeps the failure and dismiss paths from opening the main menu twice.
        if(!loader.splash.mainMenuStarted) Splash.openMainMenu(loader.splash);
	}

	@Override
	public void onAdDismissedFullScreenContent() {
        if(!loader.splash.mainMenuStarted) Splash.openMainMenu(loader.splash);
		Log.d("TAG", "The ad was dismissed.");
	}

	@Override
	public void onAdShowedFullScreenContent() {
		// The reference is dropped once the ad is shown.
		loader.splash.interstitialAd = null;
		Log.d("TAG", "The ad was shown.");
	}
}
