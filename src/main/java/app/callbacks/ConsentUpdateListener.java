package app.callbacks;

import ads.AdRequest;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Consent info update listener of {@link ResultPage}: records whether the user is in the EEA,
 * picks the personalised or non-personalised request and loads the banner with it.
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

	public final ResultPage resultPage;

	public ConsentUpdateListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onConsentInfoUpdated(ConsentStatus consentStatus) {
		resultPage.isInEea = resultPage.consentInformation.isRequestLocationInEeaOrUnknown();
		// As on the scanner, any status but PERSONALIZED in the EEA takes the non-personalised
		// request.
		boolean nonPersonalised = resultPage.isInEea && consentStatus != ConsentStatus.PERSONALIZED;
		loadBanner(resultPage.buildAdRequest(nonPersonalised));
	}

	@Override
	public void onFailedToUpdateConsentInfo() {
		loadBanner(resultPage.buildAdRequest(false));
	}

	private void loadBanner(AdRequest request) {
		if (resultPage.bannerAdView != null) {
			resultPage.bannerAdView.loadAd(request);
		}
	}
}
