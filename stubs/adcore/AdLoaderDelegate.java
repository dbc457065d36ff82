// Stand-in for the mobile ads SDK's native ad loader builder delegate.
package adcore;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.xx;

public class AdLoaderDelegate {
    public xx nativeAdListener;
    public AdListenerWrapper adListener;
    public hn options;

    public void setNativeAdListener(xx listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public void setNativeAdOptions(hn options) throws RemoteException {
        this.options = options;
    }
}
