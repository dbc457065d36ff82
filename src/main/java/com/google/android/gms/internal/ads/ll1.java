/*
 * Wraps another sy1 future and forwards listener registration, cancellation, status checks and
 * both get variants to it unchanged. The extra object and name are stored alongside the delegate,
 * and the name is used by toString.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ll1 implements sy1 {
    public final sy1 i;
    public final Object g;
    public final String h;

    public ll1(Object object, String name, sy1 delegate) {
        this.g = object;
        this.h = name;
        this.i = delegate;
    }

    @Override // com.google.android.gms.internal.ads.sy1
    public final void a(Runnable runnable, Executor executor) {
        this.i.a(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.i.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.i.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.i.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.i.isDone();
    }

    @Override
    public final String toString() {
        // Yields name@identityHash: a name of load with identity hash 12345 gives load@12345. The
        // identity hash keeps two wrappers with equal names distinguishable, and the delegate is
        // not part of the text.
        int identityHashCode = System.identityHashCode(this);
        String name = this.h;
        return name + "@" + identityHashCode;
    }

    @Override // com.google.android.gms.internal.ads.sy1
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.i.get(timeout, timeUnit);
    }
}
