package app.callbacks;

import android.os.VibrationEffect;

/**
 * Turns off/on timings into a vibration effect that plays once.
 */
public final class VibrationPatterns {

	public static VibrationEffect toEffect(long[] pattern) {
		return VibrationEffect.createWaveform(pattern, -1);
	}
}
