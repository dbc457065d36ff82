// Stand-in for the mobile ads SDK's fullscreen content callback: a() dismissed, c() failed to
// show, e() shown.
package androidx.activity.result;

import ads.AdError;

public abstract class c_2 {
    public void a() {
    }

    public void c(AdError error) {
    }

    public void e() {
    }
}
