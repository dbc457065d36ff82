package app.callbacks;

import android.content.Intent;
import android.util.Log;

import adfullscreen.FullscreenAd;
import adfullscreen.FullScreenContentCallback;
import ads.AdError;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;
import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Full screen callback of the interstitial shown before the result page.
 * On dismiss it starts ResultPage with the result percent, loads the next
 * interstitial and marks {@link AdState#adShowing} false.
 */
public final class AdDismissCallback extends FullScreenContentCallback {

	public final InterstitialAdLoader loader;

	public AdDismissCallback(InterstitialAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// Cleared first, so the flag is already false when ResultPage starts.
		AdState.adShowing = false;

		MainActivity mainActivity = loader.activity;
		Intent intent = new Intent(mainActivity, ResultPage.class);
		// Carries the percent picked in ScanCountdownTimer.onFinish under the "ResultPercent" key.
		intent.putExtra("ResultPercent", mainActivity.resultPercent);
		mainActivity.startActivity(intent);
		// A fresh InterstitialAdLoader is passed, and it registers a new AdDismissCallback when
		// its ad arrives.
		FullscreenAd.load(mainActivity, "ca-app-pub-0000000000000000/0000000000", mainActivity.adRequest, new InterstitialAdLoader(mainActivity));
		Log.d("TAG", "The ad was dismissed.");
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// A show failure goes on as a dismissal does: ResultPage starts and the next ad loads.
		Log.d("TAG", "The ad failed to show.");
		onAdDismissedFullScreenContent();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		AdState.adShowing = true;
		// The shown ad is dropped from the activity so it is not held again.
		loader.activity.interstitialAd = null;
		Log.d("TAG", "The ad was shown.");
	}
}
