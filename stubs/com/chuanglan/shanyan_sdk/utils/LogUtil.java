// Stand-in for the ShanYan SDK's logger.
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
