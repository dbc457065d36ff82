/*
 * Robolectric tests that pin down three ad-library internals through their calls alone: the
 * replies one object gives to binder transaction codes, a named future that forwards to a
 * delegate, and the debug-logging flags that ads initialization sets. Each test builds its own
 * inputs and checks replies, callbacks and flags. The tests share the internals' package.
 */
package com.google.android.gms.internal.ads;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import wrapper.WrappedObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {

    @Test
    public void customRenderedAdAnswersEachBinderCall() throws Exception {
        // Records listener calls in order, so the final assertion checks both which callbacks ran
        // and their sequence.
        List<Object> events = new ArrayList<>();
        kl ad = new kl(new kl.Listener() {
            public void p(View view) { events.add(view); }
            public void o() { events.add("impression"); }
            public void m() { events.add("rendered"); }
        }, "https://base.example/", "<html>ad</html>");

        // Codes 1 and 2 each reply with an exception header and then a string: the base URL, then
        // the HTML given to the constructor.
        assertEquals("https://base.example/", replyString(ad, 1));
        assertEquals("<html>ad</html>", replyString(ad, 2));

        View clicked = new View(RuntimeEnvironment.getApplication());
        Parcel data = Parcel.obtain();
        // Code 3 reads the wrapped view from a strong binder and hands it to p; its reply holds
        // only the exception header.
        data.writeStrongBinder(new WrappedObject(clicked));
        Parcel reply = Parcel.obtain();
        assertTrue(ad.transact(3, data, reply, 0));
        reply.readException();
        // Codes 4 and 5 take no arguments and fire o and m, so the events become view, impression,
        // rendered.
        assertTrue(ad.transact(4, Parcel.obtain(), Parcel.obtain(), 0));
        assertTrue(ad.transact(5, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(List.of(clicked, "impression", "rendered"), events);

        // An unknown code returns false and writes nothing, so the reply size stays 0.
        Parcel unknownReply = Parcel.obtain();
        assertFalse(ad.transact(6, Parcel.obtain(), unknownReply, 0));
        assertEquals(0, unknownReply.dataSize());
    }

    /**
     * Sends an empty request with the given code, skips the exception header and reads the string
     * reply.
     */
    private static String replyString(kl ad, int code) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(ad.transact(code, Parcel.obtain(), reply, 0));
        reply.readException();
        return reply.readString();
    }

    @Test
    public void namedFutureForwardsToItsDelegate() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        ll1 named = new ll1(new Object(), "load", delegateOf(result));
        List<String> ran = new ArrayList<>();
        // With a direct executor the listener runs on the thread that completes the future, so it
        // has run by the time complete returns.
        named.a(() -> ran.add("listener"), Runnable::run);

        assertFalse(named.isDone());
        result.complete("ad");
        assertEquals("ad", named.get());
        assertEquals("ad", named.get(1, TimeUnit.SECONDS));
        assertEquals(List.of("listener"), ran);
        // Expected form is name, @, identity hash: a hash of 12345 gives load@12345.
        assertEquals("load@" + System.identityHashCode(named), named.toString());

        CompletableFuture<Object> pending = new CompletableFuture<>();
        ll1 cancelled = new ll1(null, "other", delegateOf(pending));
        // Cancelling the wrapper must cancel the delegate's future too, checked on both sides.
        assertTrue(cancelled.cancel(true));
        assertTrue(pending.isCancelled() && cancelled.isCancelled());
    }

    /**
     * Both get overloads join, ignoring the timeout; this holds here because the future is already
     * complete when they are called.
     */
    private static sy1 delegateOf(CompletableFuture<Object> future) {
        return new sy1() {
            public void a(Runnable runnable, Executor executor) { future.thenRun(() -> executor.execute(runnable)); }
            public boolean cancel(boolean interrupt) { return future.cancel(interrupt); }
            public boolean isCancelled() { return future.isCancelled(); }
            public boolean isDone() { return future.isDone(); }
            public Object get() { return future.join(); }
            public Object get(long timeout, TimeUnit unit) { return future.join(); }
        };
    }

    @Test
    public void adsInitializationUpdatesDebugLogging() {
        // Flags start opposite to what initialization should leave, so the checks show the update
        // ran.
        l40.c = false;
        l40.d = true;
        boolean[] completed = {false};
        MobileAds.initialize(RuntimeEnvironment.getApplication(), () -> completed[0] = true);
        // Idles the main looper so work posted there during initialization runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(l40.c);
        assertFalse(l40.d);
        assertTrue(completed[0]);
    }
}
