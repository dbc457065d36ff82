// Stand-in for the mobile ads SDK's binder base: onTransact hands each call to n4.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Registers itself as its own interface; transactions n4 rejects fall to Binder.
 */
public abstract class ne extends Binder implements IInterface {
    public ne(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return n4(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    public abstract boolean n4(int code, Parcel data, Parcel reply) throws RemoteException;
}
