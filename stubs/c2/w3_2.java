// Stand-in for the mobile ads SDK's wrapper of an ad event listener.
package c2;

import ads.AdListener;

public class w3_2 {
    public final AdListener a;

    public w3_2(AdListener listener) {
        this.a = listener;
    }
}
