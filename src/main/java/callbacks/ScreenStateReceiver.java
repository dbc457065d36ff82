package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnetix.www.fingerprintlovetestscanner.AppOpenManager;

/**
 * Pauses app-open ads while the screen is off, and resumes them once the user is present, or at
 * screen on when the device has no secure lock.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {

    public final AppOpenManager appOpenManager;

    public ScreenStateReceiver(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AppOpenManager.isAdPaused = true;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)
                || (Intent.ACTION_SCREEN_ON.equals(action) && !AppOpenManager.isDeviceSecure(context))) {
            AppOpenManager.isAdPaused = false;
        }
    }
}
