/*
 * Extends the main menu with ad fields, ad request building and popup dismissal. loadAds picks the
 * request from the static ConsentState status: personalised gets a plain request, while
 * non-personalised or unknown gets one carrying an "npa" extra of "1". dismissPopup closes the
 * popup only when it exists and is showing, and clears the static popupVisible flag shared by all
 * instances.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.os.Bundle;
import android.widget.PopupWindow;

import adcore.AdLoader;
import adcore.DisplayAd;
import ads.AdRequest;

public final class MainMenuAdHelper extends MainMenu {

    public static boolean popupVisible = false;
    public PopupWindow popupWindow;
    public DisplayAd nativeAd;
    public AdRequest adRequest;
    public AdLoader nativeAdLoader;

    public MainMenuAdHelper(){

    }

    /** Builds the ad request that matches the stored consent status. */
    public final void loadAds() {
        // When the status was never set it is null, so neither branch matches and adRequest keeps
        // its previous value, which may be null.
        if (ConsentState.status == ConsentState.Status.PERSONALISED) {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);
        } else if (ConsentState.status == ConsentState.Status.NON_PERSONALISED
                || ConsentState.status == ConsentState.Status.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addExtras(extras);
            adRequest = new AdRequest(builder);
        }
    }

    public final void dismissPopup() {
        if(popupWindow != null) {
            if (popupWindow.isShowing()) {
                try {
                    popupWindow.dismiss();
                    popupVisible = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
