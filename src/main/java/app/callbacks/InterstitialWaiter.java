package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.AppOpenManager;
import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;

/**
 * While {@code bannerDestroyed} is set and the menu is not in background,
 * polls every 2 seconds until {@code AppOpenManager.isInAdActivity} is set;
 * then makes {@code adContainer} visible and sets up the banner ad if there
 * is none.
 */
public final class InterstitialWaiter implements Runnable {

	public final MainMenu menu;
	public final Handler handler;

	public InterstitialWaiter(MainMenu menu, Handler handler) {
		this.menu = menu;
		this.handler = handler;
	}

	@Override
	public void run() {
		MainMenu mainMenu = menu;
		// Stops at once unless bannerDestroyed is set and the menu is in the foreground.
		if (mainMenu.bannerDestroyed && !mainMenu.inBackground) {
			if (!AppOpenManager.isInAdActivity) {
				// Returning here keeps the 2 s re-post alive. Only the other paths reach
				// removeCallbacks.
				handler.postDelayed(this, 2000);
				return;
			}
			// Cleared first so later runs do nothing. The banner is set up only when none exists.
			mainMenu.bannerDestroyed = false;
			if (mainMenu.bannerAd == null) {
				mainMenu.adContainer.setVisibility(View.VISIBLE);
				MainMenu.setupBanner(mainMenu, mainMenu);
			}
		}
		handler.removeCallbacks(this);
	}
}
