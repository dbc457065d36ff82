package app.callbacks;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * Re-posts itself every 50 ms on the main handler until {@code running[0]} goes false.
 */
public final class FlagPoller implements Runnable {

	public final MainActivity activity;
	public final boolean[] running;

	public FlagPoller(MainActivity activity, boolean[] running) {
		this.activity = activity;
		this.running = running;
	}

	@Override
	public void run() {
		// No other work is done. Re-posting stops at the first run that sees running[0] false.
		if (running[0]) {
			activity.mainHandler.postDelayed(this, 50L);
		} else {
			activity.mainHandler.removeCallbacks(this);
		}
	}
}
