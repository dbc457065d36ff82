package app.callbacks;

import adcore.BannerView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;

/**
 * Consent info update listener for {@link MainMenu}. Decides whether
 * personalized or non-personalized ads are requested based on EEA status
 * and consent, then loads the banner ad; shows the consent form when the
 * status is unknown.
 */
public final class MenuConsentListener implements ConsentInfoUpdateListener {

	public final MainMenu menu;

	public MenuConsentListener(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onFailedToUpdateConsentInfo() {
		// Falls back to a personalized request and reloads the banner if present.
		menu.requestAds(false);
		BannerView banner = menu.bannerAd;
		if (banner != null) {
			banner.loadAd(menu.adRequests[0]);
		}
	}

	@Override
	public void onConsentInfoUpdated(ConsentStatus consentStatus) {
		MainMenu mainMenu = menu;
		// Outside the EEA, inEea is cleared and a personalized request is used.
		if (mainMenu.consentInformation.isRequestLocationInEeaOrUnknown()) {
			// PERSONALIZED leaves inEea unchanged.
			if (consentStatus == ConsentStatus.PERSONALIZED) {
				mainMenu.requestAds(false);
				BannerView banner = mainMenu.bannerAd;
				if (banner != null) {
					banner.loadAd(mainMenu.adRequests[0]);
				}
			} else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
				mainMenu.requestAds(true);
				BannerView banner = mainMenu.bannerAd;
				if (banner != null) {
					banner.loadAd(mainMenu.adRequests[0]);
					return;
				}
				return;
			} else if (consentStatus != ConsentStatus.UNKNOWN) {
				mainMenu.requestAds(true);
				BannerView banner = mainMenu.bannerAd;
				if (banner != null) {
					banner.loadAd(mainMenu.adRequests[0]);
				}
				mainMenu.inEea = false;
				return;
			} else {
				// UNKNOWN shows the consent form and loads no banner here.
				mainMenu.showConsentForm(mainMenu);
				return;
			}
		} else {
			mainMenu.inEea = false;
			mainMenu.requestAds(false);
			BannerView banner = mainMenu.bannerAd;
			if (banner != null) {
				banner.loadAd(mainMenu.adRequests[0]);
				return;
			}
			return;
		}
	}
}
