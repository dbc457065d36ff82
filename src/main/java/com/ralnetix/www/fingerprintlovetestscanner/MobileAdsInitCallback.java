package com.ralnetix.www.fingerprintlovetestscanner;

import adinit.InitListener;

/**
 * Initialization completion needs no handling; the empty body only fulfils the callback.
 */
public final class MobileAdsInitCallback implements InitListener {

    // nothing to do once the SDK has been initialized
    @Override
    public final void onComplete() {
    }

}
