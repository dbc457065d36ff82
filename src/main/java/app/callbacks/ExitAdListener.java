package app.callbacks;

import ads.AdListener;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;

/**
 * Marks the menu's ad as showing once the exit popup's native ad opens.
 */
public final class ExitAdListener extends AdListener {

	@Override
	public void onAdOpened() {
		MainMenu.adShowing = true;
	}
}
