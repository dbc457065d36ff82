// Stand-in for the mobile ads SDK's listenable future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface sy1 extends Future<Object> {
    void a(Runnable runnable, Executor executor);
}
