/*
 * Posts itself every 340 ms while the page's animation flag is set, writing a status line with a
 * cycling dot suffix into the result text view; once the flag is cleared, its next run writes the
 * final result label and stops.
 */
package app.callbacks;

import android.os.Handler;

import com.ralnetix.www.fingerprintlovetestscanner.R;
import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Animates "..." dots after the gathering/counting text every 340 ms while
 * {@code animationEnabled} is set, and displays the static "your result is"
 * text once it is turned off.
 */
public final class DotsTextAnimator implements Runnable {

	public final ResultPage resultPage;
	/**
	 * One-element array, so the dot position is shared with the creator; it cycles 0, 1, 2, 0.
	 */
	public final int[] dotIndex;
	public final Handler handler;
	public final String[] dots;
	public String text;
	public int tick;

	public DotsTextAnimator(ResultPage resultPage, int[] dotIndex, Handler handler) {
		this.resultPage = resultPage;
		this.dotIndex = dotIndex;
		this.handler = handler;
		dots = new String[]{".  ", ".. ", "..."};
		text = "";
		tick = 0;
	}

	@Override
	public void run() {
		if (resultPage.animationEnabled) {
			// Runs 1 to 10 show the gathering text, about 3.4 seconds at 340 ms each; from run 11
			// on, the counting text is shown.
			int i = ++tick;
			if (i < 11) {
				text = resultPage.getResources().getString(R.string.gatheringResult) + dots[dotIndex[0]];
			} else {
				text = resultPage.getResources().getString(R.string.counting) + dots[dotIndex[0]];
			}
			resultPage.resultsTextView.setTypeface(resultPage.typeface);
			resultPage.resultsTextView.setText(text);

			if (dotIndex[0] == 2) {
				dotIndex[0] = 0;
			} else {
				dotIndex[0]++;
			}
			handler.postDelayed(this, 340);
		} else {
			text = resultPage.getResources().getString(R.string.your_result_is);
			resultPage.resultsTextView.setText(text);
			handler.removeCallbacks(this);
		}
	}
}
