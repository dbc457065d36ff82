package app.callbacks;

import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * The result page's back button does what the back key does.
 */
public final class BackButtonListener implements View.OnClickListener {

	public final ResultPage resultPage;

	public BackButtonListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onClick(View view) {
		ResultPage.callSuperBackPressed(resultPage);
	}
}
