// Stand-in for the EU consent SDK's consent information. An update answers the stored status on
// the main looper; the location stays unknown (null), which counts as in the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public Boolean inEea;
    public boolean updateFails;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateFails) listener.onFailedToUpdateConsentInfo();
            else listener.onConsentInfoUpdated(consentStatus);
        });
    }

    /** In the EEA, or location unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return inEea == null || inEea;
    }
}
