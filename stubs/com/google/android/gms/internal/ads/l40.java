// Stand-in for the mobile ads SDK's ad debug logging state: c set once known, d enabled.
package com.google.android.gms.internal.ads;

public final class l40 {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
