/*
 * Asks whether the advertising ID is marked fake for debug logging, then records that flag in
 * shared static fields under a lock, using false if the lookup fails.
 */
package app.debug;

import android.content.Context;

import adid.AdIdClient;

import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.m40;

import java.io.IOException;

import playservices.PlayServicesException;

/** A background task to update the ad debug logging enablement. */
public final class AdDebugLoggingUpdater extends BackgroundTask {

    public final Context context;

    public AdDebugLoggingUpdater(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        boolean isAdIdFakeForDebugLogging;
        try {
            isAdIdFakeForDebugLogging = AdIdClient.isAdIdFakeForDebugLogging(context);
        } catch (IOException
                | IllegalStateException
                | PlayServicesException e) {
            m40.e("Fail to get isAdIdFakeForDebugLogging", e);
            // A failed lookup still falls through, so the fields below are always written.
            isAdIdFakeForDebugLogging = false;
        }

        // Readers that take the same lock never see c set without its matching d.
        synchronized (l40.b) {
            l40.c = true;
            l40.d = isAdIdFakeForDebugLogging;
        }
        m40.g("Update ad debug logging enablement as " + isAdIdFakeForDebugLogging);
    }
}
