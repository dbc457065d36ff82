package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.AppOpenManager;
import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * While {@code adDestroyed} is set and the activity is not in background,
 * polls every 2 seconds until {@code AppOpenManager.isInAdActivity} is set;
 * then shows the ad container and sets up the banner if there is none.
 */
public final class AppOpenWaiter implements Runnable {

	public final MainActivity activity;
	public final Handler handler;

	public AppOpenWaiter(MainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		MainActivity mainActivity = activity;
		// Waits only while adDestroyed is set and the activity is in the foreground. Otherwise it
		// stops at once.
		if (mainActivity.adDestroyed && !mainActivity.inBackground) {
			if (!AppOpenManager.isInAdActivity) {
				// Returning here skips removeCallbacks, so this re-post stays queued.
				handler.postDelayed(this, 2000);
				return;
			}
			// Cleared before setup so a later run does not set the banner up again.
			mainActivity.adDestroyed = false;
			// The banner is set up only when none exists, and the container is shown first.
			if (mainActivity.adView == null) {
				mainActivity.adContainerView.setVisibility(View.VISIBLE);
				MainActivity.setupBannerAd(mainActivity);
			}
		}
		handler.removeCallbacks(this);
	}
}
