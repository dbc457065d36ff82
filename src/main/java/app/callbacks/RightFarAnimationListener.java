package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Flag for a ResultPage heart animation:
 * onAnimationStart sets {@code resultPage.rightFarDone = true},
 * onAnimationEnd clears it.
 */
public final class RightFarAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public RightFarAnimationListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		resultPage.rightFarDone = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.rightFarDone = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
