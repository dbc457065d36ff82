// Stand-in for the mobile ads SDK's fullscreen ad load callback.
package f2;

import ads.LoadAdError;

public abstract class b_2 {
    public void d(Object ad) {
    }

    public void b(LoadAdError error) {
    }
}
