// Stand-in for the mobile ads SDK's wrapper of an ad event listener.
package adcore;

import ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
