package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * AnimationListener that restarts the given animation on the result image
 * until it has been started 6 times ({@code startCount[0] < 6}).
 */
public final class RepeatingAnimationListener implements Animation.AnimationListener {

	public final ResultPage resultPage;
	public final int[] startCount;
	public final Animation animation;

	public RepeatingAnimationListener(ResultPage resultPage, int[] startCount, Animation animation) {
		this.resultPage = resultPage;
		this.startCount = startCount;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Counted at start, not at end, so a run started by the caller counts too if this listener
		// is attached first; the array is shared with the caller.
		startCount[0]++;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Since each start bumps the count first, the animation runs 6 times in all and then stays
		// stopped.
		if (startCount[0] < 6) {
			resultPage.resultImage.startAnimation(this.animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
