/*
 * Click listener that closes the menu's info dialog, which must already exist on the menu when a
 * click arrives.
 */
package app.callbacks;

import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;

/**
 * Click listener that dismisses the info dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

	public final MainMenu menu;

	public DismissClickListener(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.infoDialog.dismiss();
	}
}
