/*
 * Mirrors into a result-page flag whether the animation this listener is attached to is running:
 * true from its start until its end.
 */
package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Flag for a ResultPage heart animation:
 * onAnimationStart sets {@code resultPage.rightMiddleDone = true},
 * onAnimationEnd clears it.
 */
public final class RightMiddleAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public RightMiddleAnimationListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Set at start, so the flag reads true while the animation plays, not after it is done.
		resultPage.rightMiddleDone = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Cleared at end, so a finished animation leaves the flag false.
		resultPage.rightMiddleDone = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
