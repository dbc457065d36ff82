/*
 * Holds one process-wide consent status in a static field that setStatus overwrites; it is null
 * until first set.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

public final class ConsentState {

    public enum Status {
        PERSONALISED,
        NON_PERSONALISED,
        UNKNOWN
    }

    public static Status status;

    public static void setStatus(Status status) {
        ConsentState.status = status;
    }
}
