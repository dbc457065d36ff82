package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Busy flag for a ResultPage animation: onAnimationStart sets {@code resultPage.shareBusy = true},
 * onAnimationEnd clears it ({@code resultPage.shareBusy = false}).
 */
public final class ShareBusyListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public ShareBusyListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// shareBusy stays true while the attached animation runs and is cleared only at its end.
		resultPage.shareBusy = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.shareBusy = false;
	}

	/**
	 * Repeats leave shareBusy set.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
