package com.ralnetix.www.fingerprintlovetestscanner;

import a2.b_2;

/**
 * Initialization completion needs no handling; the empty body only fulfils the callback.
 */
public final class MobileAdsInitCallback implements b_2 {

    // nothing to do once the SDK has been initialized
    @Override
    public final void a() {
    }

}
