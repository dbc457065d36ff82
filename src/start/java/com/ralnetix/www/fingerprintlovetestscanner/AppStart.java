package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a launcher would (MyApplication, then the launcher activity),
 * follows each screen the app opens, and prints the text each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        hostSteps();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), Splash.class.getName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> screen = screenClass(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            System.out.println("== " + screen.getSimpleName() + " ==");
            print(controller.get().getWindow().getDecorView());
            // Let the screen's timers and ads run for up to ten seconds, or until it opens the next.
            for (int second = 0; second < 10 && shadowOf(controller.get()).peekNextStartedActivity() == null; second++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    /** The host's part that Robolectric leaves out: the manifest's lifecycle provider and media info. */
    static void hostSteps() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.ralnetix.www.fingerprintlovetestscanner.lifecycle-process");
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
