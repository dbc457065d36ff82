/*
 * Turns connectivity broadcasts into one connected-or-not callback for a splash listener. The
 * monitor holds the intent filter and the receiver that a registration needs, and each broadcast
 * reads the active network again instead of caching it.
 */
package com.ralnetix.www.fingerprintlovetestscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity changes and tells the listener whether the active network is connected.
 */
public final class NetworkMonitor {

    public final Context context;
    public final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public Splash.SplashListener listener;
    public Receiver receiver;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Inner class, so each broadcast reads the monitor's current listener; a null listener drops
     * the event.
     */
    public final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network both end up reporting false.
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            if (listener != null) {
                listener.onNetworkChanged(activeNetwork != null && activeNetwork.isConnected());
            }
        }
    }
}
