package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.AppOpenManager;
import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * While {@code removed} is set and the page is not in background, polls every 2 seconds until
 * {@code AppOpenManager.isInAdActivity} is set; then shows the ad container and loads the banner
 * if there is none.
 */
public final class AdReloadRunnable implements Runnable {

	public final Handler handler;
	public final ResultPage resultPage;

	public AdReloadRunnable(Handler handler, ResultPage resultPage) {
		this.handler = handler;
		this.resultPage = resultPage;
	}

	@Override
	public void run() {
		if (resultPage.removed && !resultPage.isAppInBackground) {
			if (!AppOpenManager.isInAdActivity) {
				handler.postDelayed(this, 2000);
				return;
			}
			resultPage.removed = false;
			if (resultPage.bannerAdView == null) {
				resultPage.adContainer.setVisibility(View.VISIBLE);
				ResultPage.loadBannerAd(resultPage);
			}
		}
		handler.removeCallbacks(this);
	}
}
