// Stand-in for the ShanYan SDK's shared login state.
package com.chuanglan.shanyan_sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShanYanState {
    public static final AtomicBoolean loginRequestAllowed = new AtomicBoolean(true);
    public static final AtomicBoolean authPageStarted = new AtomicBoolean(false);
    public static long authPageUptime;
    public static long authPageTime;
    public static boolean authPageClosed = true;
}
