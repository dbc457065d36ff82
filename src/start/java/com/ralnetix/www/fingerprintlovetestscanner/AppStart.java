package com.ralnetix.www.fingerprintlovetestscanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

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

    /**
     * The host's part that Robolectric leaves out: the manifest's lifecycle provider, started as in
     * a new process (Robolectric keeps the library's statics from one test to the next), and the
     * media player's media info.
     */
    public static void hostSteps() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        try {
            Field initialized = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.ralnetix.www.fingerprintlovetestscanner.lifecycle-process");
        // The process lifecycle outlives each test's application here: only this one's observers stay.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        for (Object observer : EARLIER_OBSERVERS) lifecycle.removeObserver((LifecycleObserver) observer);
        EARLIER_OBSERVERS.add(MyApplication.appOpenManager);
        EARLIER_OBSERVERS.add(observerOf(lifecycle, AppLifecycleObserver.class));
        // A new process has no activity started yet.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        try {
            Object owner = ProcessLifecycleOwner.get();
            for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                field.set(owner, name.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final List<Object> EARLIER_OBSERVERS = new ArrayList<>();

    static Object observerOf(Lifecycle lifecycle, Class<?> type) {
        Object found = null;
        try {
            Field map = lifecycle.getClass().getDeclaredField("mObserverMap");
            map.setAccessible(true);
            for (Object entry : (Iterable<?>) map.get(lifecycle)) {
                Object observer = ((Map.Entry<?, ?>) entry).getKey();
                if (type.isInstance(observer)) found = observer;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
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
