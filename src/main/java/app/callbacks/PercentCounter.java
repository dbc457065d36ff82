package app.callbacks;

import android.os.Handler;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Counts up to {@code limit} every 60 ms, showing the value as a percent, and
 * sets {@code resultPage.operationPending[0] = true} when done.
 */
public final class PercentCounter implements Runnable {

	public final ResultPage resultPage;
	public final int limit;
	public final Handler handler;
	public int count;

	public PercentCounter(int limit, Handler handler, ResultPage resultPage) {
		this.resultPage = resultPage;
		this.limit = limit;
		this.handler = handler;
		this.count = 0;
	}

	@Override
	public void run() {
		count++;
		// Shows 1% up to limit%. With limit 80 that is 80 steps of 60 ms, about 4.8 s. A limit of
		// 0 or less sets the flag on the first run.
		if (count <= limit) {
			String text = count + "%";
			resultPage.numberClimberText.setText(text);
			handler.postDelayed(this, 60);
		} else {
			handler.removeCallbacks(this);
			// Set only after the last value has been shown.
			resultPage.operationPending[0] = true;
		}
	}
}
