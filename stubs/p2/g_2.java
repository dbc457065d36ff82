// Stand-in for the analytics SDK's analytics object; d is the service its trackers use.
package p2;

import com.google.android.gms.internal.gtm.zzbx;

public final class g_2 {
    public final zzbx d;

    public g_2(zzbx service) {
        this.d = service;
    }
}
