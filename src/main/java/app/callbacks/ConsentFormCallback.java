package app.callbacks;

import android.view.WindowManager;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Consent form listener of {@link ResultPage}: shows the loaded form unless the page is in
 * background, and once it closes reloads the banner with the request the status asks for.
 */
public final class ConsentFormCallback extends ConsentFormListener {

	public final ResultPage resultPage;

	public ConsentFormCallback(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onConsentFormLoaded() {
		if (resultPage.isAppInBackground) return;
		try {
			resultPage.consentForm.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConsentFormClosed(ConsentStatus consentStatus) {
		reload(consentStatus != ConsentStatus.PERSONALIZED);
	}

	@Override
	public void onConsentFormError() {
		reload(false);
	}

	private void reload(boolean nonPersonalised) {
		resultPage.buildAdRequest(nonPersonalised);
		if (resultPage.bannerAdView != null) {
			resultPage.bannerAdView.loadAd(resultPage.adRequest);
		}
	}
}
