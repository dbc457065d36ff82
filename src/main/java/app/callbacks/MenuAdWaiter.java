package app.callbacks;

import android.os.Handler;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;
import com.ralnetix.www.fingerprintlovetestscanner.MainMenuAdHelper;

/**
 * Polls every second. Once {@code MainMenu.adPending} is set it hands over
 * to an {@link InterstitialWaiter} after 100ms; once {@code MainMenu.adShowing}
 * is set it stops and dismisses the popup if it is visible.
 */
public final class MenuAdWaiter implements Runnable {

	public final MainMenu menu;
	public final Handler handler;

	public MenuAdWaiter(MainMenu menu, Handler handler) {
		this.menu = menu;
		this.handler = handler;
	}

	@Override
	public void run() {
		// adPending is checked before adShowing. When both are set, the handover wins and the
		// popup is not dismissed.
		if (MainMenu.adPending) {
			Handler waitHandler = new Handler();
			// A new Handler drives the waiter, and this poller stops.
			waitHandler.postDelayed(new InterstitialWaiter(menu, waitHandler), 100);
			handler.removeCallbacks(this);
		} else if (MainMenu.adShowing) {
			handler.removeCallbacks(this);
			if (MainMenuAdHelper.popupVisible) {
				try {
					menu.exitHelper.dismissPopup();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With neither flag set, it checks again in 1 s.
			handler.postDelayed(this, 1000);
		}
	}
}
