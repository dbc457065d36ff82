package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Flag for a ResultPage heart animation:
 * onAnimationStart sets {@code resultPage.leftSlideDone = true},
 * onAnimationEnd clears it.
 */
public final class LeftSlideAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public LeftSlideAnimationListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		resultPage.leftSlideDone = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.leftSlideDone = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
