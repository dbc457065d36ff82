package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnetix.www.fingerprintlovetestscanner.R;

/**
 * Builds the feedback mail to the address the About screen names.
 */
public final class FeedbackHelper {

	public static Intent buildEmailIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@sampleapps.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		return intent;
	}
}
