package com.ralnetix.www.fingerprintlovetestscanner;

import android.os.Bundle;
import android.widget.PopupWindow;

import adcore.DisplayAd;
import adcore.RequestConfig;

public final class MainMenuAdHelper extends MainMenu {

    /**
     * Static, so it is shared by every instance. Only dismissPopup resets it here.
     */
    public static boolean popupVisible = false;
    public PopupWindow popupWindow;
    public DisplayAd adView;
    public RequestConfig adRequest;

    public MainMenuAdHelper(){

    }

    /** Builds the ad request that matches the stored consent status. */
    public final void loadAds() {
        // UNKNOWN is treated like NON_PERSONALISED. A null status matches neither branch and
        // leaves adRequest unchanged.
        if (ConsentStatus2.status == ConsentStatus2.Status.PERSONALISED) {
            RequestConfig.Builder builder = new RequestConfig.Builder();
            adRequest = new RequestConfig(builder);
        } else if (ConsentStatus2.status == ConsentStatus2.Status.NON_PERSONALISED
                || ConsentStatus2.status == ConsentStatus2.Status.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            RequestConfig.Builder builder = new RequestConfig.Builder();
            builder.addExtras(extras);
            adRequest = new RequestConfig(builder);
        }
    }

    public final void dismissPopup() {
        if(popupWindow != null) {
            if (popupWindow.isShowing()) {
                // A failing dismiss is logged, and popupVisible keeps its value.
                try {
                    popupWindow.dismiss();
                    popupVisible = false;

                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                }
            } else {
                popupWindow.isShowing();
            }
        }

    }

}
