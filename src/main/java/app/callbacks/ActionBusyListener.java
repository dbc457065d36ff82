package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Busy flag for a ResultPage animation:
 * onAnimationStart sets {@code resultPage.actionBusy = true},
 * onAnimationEnd clears it.
 */
public final class ActionBusyListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public ActionBusyListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// actionBusy stays true while the attached animation runs and is cleared only at its end.
		resultPage.actionBusy = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.actionBusy = false;
	}

	/**
	 * Repeats leave actionBusy set.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
