package app.callbacks;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Posted to the ad container, so the banner is built once the container is laid out.
 */
public final class BannerLoadRunnable implements Runnable {

	public final ResultPage resultPage;

	public BannerLoadRunnable(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void run() {
		ResultPage.loadBannerAd(resultPage);
	}
}
