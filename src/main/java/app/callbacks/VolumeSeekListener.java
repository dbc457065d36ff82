package app.callbacks;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Listens for the volume SeekBar changes — sets music stream volume on
 * progress change and cancels the alert dialog on release.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final AlertDialog dialog;
	public final AudioManager audioManager;

	public VolumeSeekListener(AlertDialog dialog, AudioManager audioManager) {
		this.dialog = dialog;
		this.audioManager = audioManager;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (audioManager != null) {
			// progress is used directly as the music stream volume index. Flag 0 shows no system
			// volume UI and plays no sound.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Releasing the thumb closes the dialog, so one drag makes one adjustment.
		dialog.cancel();
	}
}
