// Stand-in for the mobile ads SDK's ad screen: shows a plain placeholder for the fullscreen ad
// being shown, reports it shown, closes itself after a second and reports it dismissed when
// destroyed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import adfullscreen.FullscreenAd;

public class AdActivity extends Activity {
    /** The ads being opened by {@link FullscreenAd#show}, by the key that each one's intent carries. */
    public static final Map<Integer, FullscreenAd> showing = new HashMap<>();
    public FullscreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad = showing.remove(getIntent().getIntExtra("ad", 0));
        TextView placeholder = new TextView(this);
        placeholder.setText("Ad");
        placeholder.setTextSize(48);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        setContentView(placeholder);
        if (ad.callback != null) ad.callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad.callback != null) ad.callback.onAdDismissedFullScreenContent();
    }
}
