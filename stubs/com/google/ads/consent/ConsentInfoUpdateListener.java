// Stand-in for the EU consent SDK's update listener; a() reports a failed update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void a();
}
