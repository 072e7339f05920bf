package com.zenroro.club.sv.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches connectivity changes for one listener at a time and reports each change as a code:
 * NO_NETWORK (997) without a network, WIFI (998) on Wi-Fi, MOBILE (999) on any other network.
 */
public class NetStateUtil {
    public static final int NO_NETWORK = 997;
    public static final int WIFI = 998;
    public static final int MOBILE = 999;

    public interface NetStateListener {
        void onNetStateChanged(int state);
    }

    private static BroadcastReceiver receiver;

    /**
     * Replaces any earlier registration. Android delivers the current state once right away.
     */
    public static synchronized void register(Context context, final NetStateListener listener) {
        unregister(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (listener != null) {
                    listener.onNetStateChanged(toState(NetworkUtils.getNetworkType(ctx)));
                }
            }
        };
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregister(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            receiver = null;
        }
    }

    private static int toState(int networkType) {
        if (networkType == NetworkUtils.NETWORK_NONE) {
            return NO_NETWORK;
        }
        return networkType == NetworkUtils.NETWORK_WIFI ? WIFI : MOBILE;
    }
}
