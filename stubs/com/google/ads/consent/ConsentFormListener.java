// Stand-in for the EU consent SDK's form listener: c() loaded, d() opened, a() closed,
// b() failed.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a(ConsentStatus consentStatus) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
