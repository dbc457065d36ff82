/*
 * Turns the consent lookup result into the activity's ad request and then loads ads with it. Each
 * path calls buildAdRequest, with true for non-personalized, then loads the banner if there is
 * one, and finally starts an interstitial load whose callback stores the ad on the activity.
 */
package app.callbacks;

import adcore.BannerView;
import adfullscreen.FullscreenAd;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * Consent info update listener used from {@link MainActivity}.
 * Picks personalized or non-personalized ads, loads the banner and then
 * loads the interstitial.
 */
public final class MainConsentListener implements ConsentInfoUpdateListener {

	public final MainActivity activity;

	public MainConsentListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsentInfoUpdated(ConsentStatus consentStatus) {
		MainActivity mainActivity = activity;
		// Outside the EEA, a personalized request is built without looking at the status.
		if (mainActivity.consentInfo.isRequestLocationInEeaOrUnknown()) {
			if (consentStatus == ConsentStatus.UNKNOWN) {
				// Without consent yet, UNKNOWN takes the non-personalized request.
				mainActivity.buildAdRequest(true);
				BannerView banner = mainActivity.adView;
				// The banner view may be null; then only the request is built.
				if (banner != null) {
					banner.loadAd(mainActivity.adRequest);
				}
			} else if (consentStatus == ConsentStatus.PERSONALIZED) {
				mainActivity.buildAdRequest(false);
				BannerView banner = mainActivity.adView;
				if (banner != null) {
					banner.loadAd(mainActivity.adRequest);
				}
			} else {
				// Any other status, NON_PERSONALIZED included, builds a non-personalized request,
				// and both inner branches load the banner the same way.
				mainActivity.buildAdRequest(true);
				if (consentStatus != ConsentStatus.NON_PERSONALIZED) {
					BannerView banner = mainActivity.adView;
					if (banner != null) {
						banner.loadAd(mainActivity.adRequest);
					}
					System.out.println("User has not supplied a reference yet ERROR");
				} else {
					BannerView banner = mainActivity.adView;
					if (banner != null) {
						banner.loadAd(mainActivity.adRequest);
					}
				}
			}
		} else {
			mainActivity.buildAdRequest(false);
			BannerView banner = mainActivity.adView;
			if (banner != null) {
				banner.loadAd(mainActivity.adRequest);
			}
		}
		// This load runs after every branch, so it uses whichever request was just built.
		FullscreenAd.load(mainActivity, "ca-app-pub-0000000000000000/0000000000", mainActivity.adRequest, new InterstitialAdLoader(mainActivity));
	}

	@Override
	public void onFailedToUpdateConsentInfo() {
		System.out.println("Housten we have found the problem");
		// A failed lookup builds a personalized request and loads both ads, as on success outside
		// the EEA.
		activity.buildAdRequest(false);
		BannerView banner = activity.adView;
		if (banner != null) {
			banner.loadAd(activity.adRequest);
		}
		FullscreenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", activity.adRequest, new InterstitialAdLoader(activity));
	}
}
