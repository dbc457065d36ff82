package app.callbacks;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that shares the app's store link as text.
 */
public final class ShareHelper {

	/** Null when no installed app can handle the share. */
	public Intent buildShareIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
	}
}
