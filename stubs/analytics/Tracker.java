// Stand-in for the analytics SDK's tracker: each hit's parameters, with the tracker's own, are
// logged with android.util.Log under the tag "GAv4".
package analytics;

import android.util.Log;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.Map;
import java.util.TreeMap;

public final class Tracker {
    public final zzbx service;
    public final Map<String, String> params = new TreeMap<>();

    public Tracker(zzbx service) {
        this.service = service;
    }

    public void initialize() {
    }

    /** Sets a parameter for every later hit. */
    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<>(params);
        all.putAll(hit);
        Log.i("GAv4", "Hit " + all);
    }
}
