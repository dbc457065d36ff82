// Stand-in for the mediation adapter whose class name keys the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
