// Stand-in for the Play services parcel helper that reads a wrapped object's binder.
package binder;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.WrappedObject;

public final class ParcelReader {
    /** Reads the wrapper from data; null when none was written or it is of another kind. */
    public static WrappedObject readWrapper(Parcel data, Parcel source) {
        IBinder binder = data.readStrongBinder();
        return binder instanceof WrappedObject ? (WrappedObject) binder : null;
    }
}
