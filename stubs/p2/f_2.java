// Stand-in for the analytics SDK's tracker: each hit's parameters, with the tracker's own, are
// logged with android.util.Log under the tag "GAv4".
package p2;

import android.util.Log;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.Map;
import java.util.TreeMap;

public final class f_2 {
    public final zzbx service;
    public final Map<String, String> params = new TreeMap<>();

    public f_2(zzbx service) {
        this.service = service;
    }

    /** Initializes the tracker. */
    public void zzW() {
    }

    /** Sets a parameter for every later hit. */
    public void d(String key, String value) {
        params.put(key, value);
    }

    /** Sends a hit. */
    public void c(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<>(params);
        all.putAll(hit);
        Log.i("GAv4", "Hit " + all);
    }
}
