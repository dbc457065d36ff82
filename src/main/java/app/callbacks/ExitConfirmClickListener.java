package app.callbacks;

import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;
import com.ralnetix.www.fingerprintlovetestscanner.MainMenuAdHelper;

/**
 * "Yes" in the exit popup: closes the popup and finishes the menu.
 */
public final class ExitConfirmClickListener implements View.OnClickListener {

	public final MainMenuAdHelper helper;
	public final MainMenu menu;

	public ExitConfirmClickListener(MainMenuAdHelper helper, MainMenu menu) {
		this.helper = helper;
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		helper.dismissPopup();
		menu.finish();
	}
}
