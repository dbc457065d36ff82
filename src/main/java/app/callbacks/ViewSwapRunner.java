package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * Alternates the left/right heart views with their animation sets every 300ms
 * for 18 runs, starting the result button animation on the first run.
 */
public final class ViewSwapRunner implements Runnable {

	public final MainActivity activity;
	public final Handler handler;
	public boolean toggle;
	public int remaining;

	public ViewSwapRunner(MainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.remaining = 18;
	}

	@Override
	public void run() {
		if (remaining <= 0) {
			handler.removeCallbacks(this);
			return;
		}

		// remaining is still 18 only on the first run, before the decrement.
		if (remaining == 18) {
			activity.resultButton.startAnimation(activity.heartScaleAnim);
		}

		remaining--;

		View target;
		AnimationSet anim;
		// toggle starts false, so the first run animates the right heart with the left set, then
		// they alternate.
		if (toggle) {
			target = activity.actLeftHeart;
			anim = activity.animatorSetRight;
		} else {
			target = activity.actRightHeart;
			anim = activity.animatorSetLeft;
		}
		target.startAnimation(anim);
		toggle = !toggle;
		// 18 runs at 300 ms span about 5.4 s. The next run only removes callbacks and returns.
		handler.postDelayed(this, 300);
	}
}
