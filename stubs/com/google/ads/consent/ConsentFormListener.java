// Stand-in for the EU consent SDK's form listener.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormClosed(ConsentStatus consentStatus) {
    }

    public void onConsentFormError() {
    }

    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }
}
