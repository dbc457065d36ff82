// Stand-in for the mobile ads SDK's native ad options; the loader stand-in reads none of them.
package com.google.android.gms.internal.ads;

public class hn {
    public hn(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio, int swipeDirection,
              boolean swipeToClick) {
    }
}
