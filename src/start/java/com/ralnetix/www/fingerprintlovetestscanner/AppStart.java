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

import com.google.android.gms.ads.AdActivity;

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
 * follows each screen the app opens (the ad screen among them), and prints the text each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        hostSteps();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), Splash.class.getName());
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        for (int opened = 0; intent != null && opened < 6; opened++) {
            ActivityController<? extends Activity> controller = open(screens, intent);
            System.out.println("== " + controller.get().getClass().getSimpleName() + " ==");
            print(controller.get().getWindow().getDecorView());
            // Let the screens' timers and ads run for up to ten seconds, or until the app opens the next.
            for (int second = 0; second < 10 && shadowOf(controller.get()).peekNextStartedActivity() == null; second++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                destroyFinished(screens);
            }
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    /**
     * The host's part when the app opens a screen, as Android does it: the screen left behind gets
     * its user-leave hint and is paused (and destroyed if it finished), and the new one is set up
     * on top.
     */
    public static ActivityController<? extends Activity> open(List<ActivityController<? extends Activity>> screens, Intent intent) {
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> left = screens.get(screens.size() - 1);
            left.userLeaving().pause();
            if (left.get().isFinishing()) screens.remove(screens.size() - 1).stop().destroy();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass(intent), intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Takes each screen that finished through to destroyed; the screen below a finished top one is resumed. */
    public static void destroyFinished(List<ActivityController<? extends Activity>> screens) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isFinishing()) continue;
            boolean top = i == screens.size() - 1;
            screens.remove(i);
            if (top && screen.get().isResumed()) screen.pause();
            if (top && i > 0 && !screens.get(i - 1).get().isFinishing()) screens.get(i - 1).resume();
            screen.stop().destroy();
        }
    }

    /** Opens the ad screen that the app started over {@code from} and runs it until it is destroyed. */
    public static void runAdScreen(ActivityController<? extends Activity> from) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        if (intent == null || !AdActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("no ad screen opened: " + intent);
        }
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(List.of(from));
        Activity ad = open(screens, intent).get();
        for (int step = 0; step < 50 && !ad.isDestroyed(); step++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            destroyFinished(screens);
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
