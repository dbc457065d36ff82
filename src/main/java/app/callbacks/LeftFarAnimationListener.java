package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Flag for a ResultPage heart animation:
 * onAnimationStart sets {@code resultPage.leftFarDone = true},
 * onAnimationEnd clears it.
 */
public final class LeftFarAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public LeftFarAnimationListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		resultPage.leftFarDone = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.leftFarDone = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
