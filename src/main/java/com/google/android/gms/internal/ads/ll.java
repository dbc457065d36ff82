/*
 * Dispatches incoming binder transactions by code for the ICustomRenderedAd interface, reading
 * state from the kl subclass this object is cast to. Codes 1 and 2 reply with a string, code 3
 * unwraps a View from the request, codes 4 and 5 take no arguments, and any other code returns
 * false to mark it unhandled.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import binder.ParcelReader;
import wrapper.Unwrapper;
import wrapper.WrappedObject;

public abstract class ll extends ne {
    public ll() {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override // com.google.android.gms.internal.ads.ne
    public final boolean n4(int i, Parcel parcel, Parcel reply) throws RemoteException {
        String firstValue;
        String secondValue;
        if (i == 1) {
            firstValue = ((kl) this).h;
            reply.writeNoException();
            reply.writeString(firstValue);
            return true;
        } else if (i == 2) {
            secondValue = ((kl) this).i;
            reply.writeNoException();
            reply.writeString(secondValue);
            return true;
        } else if (i == 3) {
            WrappedObject wrappedView = ParcelReader.readWrapper(parcel, parcel);
            // A null wrapper forwards nothing, yet the call still replies with success below.
            if (wrappedView != null) {
                View view = (View) Unwrapper.unwrap(wrappedView);
                ((kl) this).g.p(view);
            }
        } else if (i == 4) {
            ((kl) this).g.o();
        } else if (i != 5) {
            return false;
        } else {
            ((kl) this).g.m();
        }
        reply.writeNoException();
        return true;
    }
}
