/*
 * Single-method callback contract that receives one value of any type.
 */
package com.google.android.gms.internal.ads;

public interface l11 {
    void e(Object value);
}
