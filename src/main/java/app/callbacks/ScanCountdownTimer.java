package app.callbacks;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralnetix.www.fingerprintlovetestscanner.MainActivity;
import com.ralnetix.www.fingerprintlovetestscanner.R;

/**
 * 6-second scanning countdown. Activates the scan state while the flag is set,
 * shows the analysing text on every tick and on finish clears the scan flags
 * and picks a result percent between 67 and 100.
 */
public final class ScanCountdownTimer extends CountDownTimer {

	public final MainActivity activity;
	public final boolean[] scanAnimFlag;

	public ScanCountdownTimer(MainActivity activity, boolean[] scanAnimFlag) {
		// 6000 ms in total with a tick every 1000 ms, so the analysing text is rewritten about six
		// times.
		super(6000, 1000);
		this.activity = activity;
		this.scanAnimFlag = scanAnimFlag;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (scanAnimFlag[0]) {
			// Only done once, the flag is cleared right away
			MainActivity.setScanActive(activity, true);
			scanAnimFlag[0] = false;
		}
		String text = activity.getResources().getString(R.string.scancomplete) +
		              "\n" +
		              activity.getResources().getString(R.string.analysing);
		// statusText may be null here; the text is then skipped instead of throwing.
		if (activity.statusText != null) {
			activity.statusText.setText(text);
		}
	}

	@Override
	public void onFinish() {
		// These resets put the flags back so another scan can begin after this one.
		MainActivity.setScanActive(activity, false);
		activity.locked = false;
		activity.scanComplete = false;
		// nextInt(34) yields 0..33, so the percent is 67..100 inclusive.
		activity.resultPercent = activity.rnd.nextInt(34) + 67;
	}
}
