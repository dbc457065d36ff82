package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Upward swing of the result logo: when it ends, the downward swing starts on the result image.
 * The downward swing's listener counts the swings in {@code tick}.
 */
public final class HeartPulseListener implements Animation.AnimationListener {

	public final ResultPage resultPage;
	public final int[] tick;
	public final Animation down;

	public HeartPulseListener(ResultPage resultPage, int[] tick, Animation down) {
		this.resultPage = resultPage;
		this.tick = tick;
		this.down = down;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.resultImage.startAnimation(down);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
