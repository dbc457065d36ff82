/*
 * Blanks the result button while its animation runs; when it ends, sets the check-result label and
 * two prompt lines in the status text.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.TextView;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;
import com.ralnetix.www.fingerprintlovetestscanner.R;

/**
 * Animation listener that updates the status text views:
 * onAnimationStart clears resultButton text,
 * onAnimationEnd sets "Check Result" + "Or start scanning again" messages.
 */
public final class ResultTextListener implements Animation.AnimationListener {

	public final MainActivity activity;

	public ResultTextListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.resultButton.setText("");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each view is null-checked before use, so either may be absent when the animation ends.
		if (activity.resultButton != null) {
			activity.resultButton.setText(
					activity.getResources().getString(R.string.check_result));
		}
		if (activity.statusText != null) {
			// The prompts are joined with a newline to show as two lines.
			activity.statusText.setText(
					activity.getResources().getString(R.string.clickBelow) +
							"\n" +
							activity.getResources().getString(R.string.or_start_again));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
