package app.callbacks;

import android.view.animation.Animation;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * Busy flag for a ResultPage animation:
 * onAnimationStart sets {@code resultPage.pageBusy = true},
 * onAnimationEnd clears it.
 */
public final class PageBusyListener implements Animation.AnimationListener {

	public final ResultPage resultPage;

	public PageBusyListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// pageBusy stays true for the whole run of the animation this listener is attached to. It
		// is cleared only at its end.
		resultPage.pageBusy = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		resultPage.pageBusy = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
