package app.callbacks;

import android.view.View;

import adcore.DisplayAd;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenuAdHelper;
import com.ralnetix.www.fingerprintlovetestscanner.R;

/**
 * Keeps the native ad loaded for the exit popup and shows the popup's ad area.
 */
public final class ExitNativeAdListener implements DisplayAd.LoadListener {

	public final MainMenuAdHelper helper;
	public final View popupView;

	public ExitNativeAdListener(MainMenuAdHelper helper, View popupView) {
		this.helper = helper;
		this.popupView = popupView;
	}

	@Override
	public void onLoaded(DisplayAd ad) {
		helper.nativeAd = ad;
		popupView.findViewById(R.id.exitpop_ad_area).setVisibility(View.VISIBLE);
	}
}
