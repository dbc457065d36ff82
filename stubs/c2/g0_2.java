// Stand-in for the mobile ads SDK's native ad loader builder delegate.
package c2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.xx;

public class g0_2 {
    public xx nativeAdListener;
    public w3_2 adListener;
    public hn options;

    public void I0(xx listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void I3(w3_2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public void R3(hn options) throws RemoteException {
        this.options = options;
    }
}
