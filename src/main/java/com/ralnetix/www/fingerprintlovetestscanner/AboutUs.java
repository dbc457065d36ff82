/*
 * Shows a full-screen, title-less about page with fixed credits text and closes itself when that
 * text is tapped.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class AboutUs extends Activity {

    public TextView aboutView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Removing the title bar for maximum viewing area of the app.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature, since Android rejects window feature requests once
        // content has been set.
        setContentView(R.layout.about_us);

        aboutView = findViewById(R.id.tvAboutUs);
        // Forced visible here so the text shows whatever visibility the layout declares.
        aboutView.setVisibility(View.VISIBLE);
        aboutView.setText("Acknowledgement: \nDeveloped By Sample Apps \n\n" +
                "Application Author: Jane Doe\n        \nIllustrations designed by: \nFreepik.com\n\n" +
                "Please forward all feedback to: \nfeedback@sampleapps.example\n\n© 2015-2023 Sample Apps\n" +
                "       All Rights Reserved");

        // Tapping the text finishes the activity, returning to whichever screen launched it.
        aboutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }
}
