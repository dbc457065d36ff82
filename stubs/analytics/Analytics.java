// Stand-in for the analytics SDK's analytics object; service is what its trackers use.
package analytics;

import com.google.android.gms.internal.gtm.zzbx;

public final class Analytics {
    public final zzbx service;

    public Analytics(zzbx service) {
        this.service = service;
    }
}
