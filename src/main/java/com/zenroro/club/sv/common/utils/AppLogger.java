/*
 * Sends every call through print, which maps the method to an android.util.Log priority: log to
 * VERBOSE, debug to DEBUG, info to INFO, warn to WARN and error to ERROR. Each level also has a
 * tagless overload that passes DEFAULT_TAG.
 */
package com.zenroro.club.sv.common.utils;

import android.util.Log;

/**
 * The app's logger. Messages go to logcat under a tag, the default one when none is given; a
 * Throwable message is printed with its stack trace.
 */
public class AppLogger {
    private static final String DEFAULT_TAG = "love_club";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppLogger instance = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public void log(Object msg) {
        log(DEFAULT_TAG, msg);
    }

    public void log(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public void debug(Object msg) {
        debug(DEFAULT_TAG, msg);
    }

    public void debug(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public void info(Object msg) {
        info(DEFAULT_TAG, msg);
    }

    public void info(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public void warn(Object msg) {
        warn(DEFAULT_TAG, msg);
    }

    public void warn(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public void error(Object msg) {
        error(DEFAULT_TAG, msg);
    }

    public void error(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    private void print(int priority, String tag, Object msg) {
        // A null msg is printed as the text "null" and does not throw, because
        // String.valueOf(Object) accepts null.
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        // A null tag passed to a tagged overload is replaced here by DEFAULT_TAG.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
