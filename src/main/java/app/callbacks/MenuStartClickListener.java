/*
 * Click listener that forwards every click to the menu's developer page method, whichever view it
 * is attached to.
 */
package app.callbacks;

import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.MainMenu;

/**
 * Click listener that calls {@link MainMenu#openDeveloperPage()}.
 */
public final class MenuStartClickListener implements View.OnClickListener {

	public final MainMenu menu;

	public MenuStartClickListener(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.openDeveloperPage();
	}
}
