/*
 * One Handler on the main looper runs each posted task on the main thread after the delay, and
 * reports whether the task was queued.
 */
package com.zenroro.club.sv.thread.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UiThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
