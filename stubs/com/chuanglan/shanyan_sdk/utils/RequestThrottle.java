// Stand-in for the ShanYan SDK's request throttle: one auth page request a second.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.os.SystemClock;

public class RequestThrottle {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long last = -MIN_INTERVAL_MS;

    public static synchronized boolean canRequest(Context context) {
        long now = SystemClock.uptimeMillis();
        if (now - last < MIN_INTERVAL_MS) {
            return false;
        }
        last = now;
        return true;
    }
}
