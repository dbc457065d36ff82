/*
 * Implements the app-open callback with an empty onInitialized, so initialization completing
 * triggers nothing here.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

public final class ApplicationListener implements MyApplication.AppOpenCallback {
    @Override
    public void onInitialized() {
    }
}
