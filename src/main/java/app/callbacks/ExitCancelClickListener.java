/*
 * Click listener that only asks the menu helper to dismiss the exit popup; unlike the confirm
 * button, it leaves the menu running.
 */
package app.callbacks;

import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenuAdHelper;

/**
 * "No" in the exit popup: closes the popup.
 */
public final class ExitCancelClickListener implements View.OnClickListener {

	public final MainMenuAdHelper helper;

	public ExitCancelClickListener(MainMenuAdHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View view) {
		helper.dismissPopup();
	}
}
