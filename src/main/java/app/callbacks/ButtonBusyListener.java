package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Busy flag for a ResultPage animation: onAnimationStart sets {@code resultPage.buttonBusy = true},
 * onAnimationEnd clears it ({@code resultPage.buttonBusy = false}).
 */
public final class ButtonBusyListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public ButtonBusyListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// buttonBusy stays true while the attached animation runs and is cleared only at its end.
		resultPage.buttonBusy = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.buttonBusy = false;
	}

	/**
	 * Repeats leave buttonBusy set.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
