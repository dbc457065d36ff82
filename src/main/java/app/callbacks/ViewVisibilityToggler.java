/*
 * Flips two thumb glow views between shown and hidden on each run, keeping the state in a
 * one-element array shared with the creator. A non-null handler repeats this every 2 seconds; with
 * a null handler it flips once and then sets both views invisible.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;

/**
 * Alternately shows and hides the two thumb-glow views. If {@code handler}
 * is non-null, loops with a 2-second delay; if null, hides the views.
 */
public final class ViewVisibilityToggler implements Runnable {

	public final MainActivity activity;
	public final boolean[] visible;
	public final Animation showAnim;
	public final Animation hideAnim;
	public final Handler handler;

	public ViewVisibilityToggler(MainActivity activity, boolean[] visible,
	                      Animation showAnim, Animation hideAnim, Handler handler) {
		this.activity = activity;
		this.visible = visible;
		this.showAnim = showAnim;
		this.hideAnim = hideAnim;
		this.handler = handler;
	}

	@Override
	public void run() {
		// From hidden, both views are made visible before the show animation starts, so the
		// animation is drawn.
		if (!visible[0]) {
			activity.thumbLightLeft.setVisibility(View.VISIBLE);
			activity.thumbLightRight.setVisibility(View.VISIBLE);
			activity.thumbLightLeft.startAnimation(showAnim);
			activity.thumbLightRight.startAnimation(showAnim);
			visible[0] = true;
		} else {
			// This branch leaves visibility unchanged; the views stay VISIBLE after the hide
			// animation unless the null-handler path below runs.
			activity.thumbLightLeft.startAnimation(hideAnim);
			activity.thumbLightRight.startAnimation(hideAnim);
			visible[0] = false;
		}


		if (handler != null) {
			handler.postDelayed(this, 2000);
		} else {
			activity.thumbLightLeft.setVisibility(View.INVISIBLE);
			activity.thumbLightRight.setVisibility(View.INVISIBLE);
			if (handler != null) {
				handler.removeCallbacks(this);
			}
		}
	}
}
