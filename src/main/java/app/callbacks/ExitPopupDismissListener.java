package app.callbacks;

import android.widget.PopupWindow;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenuAdHelper;

/**
 * However the exit popup closes, the menu may open it again.
 */
public final class ExitPopupDismissListener implements PopupWindow.OnDismissListener {

	@Override
	public void onDismiss() {
		MainMenuAdHelper.popupVisible = false;
	}
}
