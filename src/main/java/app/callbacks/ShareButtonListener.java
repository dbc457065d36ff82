package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ralnetix.www.fingerprintlovetestscanner.ResultPage;

/**
 * The result page's share button starts the share intent, when one can be handled.
 */
public final class ShareButtonListener implements View.OnClickListener {

	public final ResultPage resultPage;

	public ShareButtonListener(ResultPage resultPage) {
		this.resultPage = resultPage;
	}

	@Override
	public void onClick(View view) {
		Intent intent = resultPage.shareHelper.buildShareIntent(resultPage);
		if (intent != null) {
			resultPage.startActivity(intent);
		}
	}
}
