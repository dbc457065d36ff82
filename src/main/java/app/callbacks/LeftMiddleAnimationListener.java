package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Flag for a ResultPage heart animation:
 * onAnimationStart sets {@code resultPage.leftMiddleDone = true},
 * onAnimationEnd clears it.
 */
public final class LeftMiddleAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public LeftMiddleAnimationListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		resultPage.leftMiddleDone = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.leftMiddleDone = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
