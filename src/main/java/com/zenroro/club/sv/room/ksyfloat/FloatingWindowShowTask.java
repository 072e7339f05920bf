/*
 * Runnable posted to the main looper after a tap on the floating window; it wraps the currently
 * tracked activity, which must be a BaseActivity for the cast to succeed, in a weak reference and
 * hands it to the window to return to the room.
 */
package com.zenroro.club.sv.room.ksyfloat;

import android.app.Activity;

import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

import java.lang.ref.WeakReference;

class FloatingWindowShowTask implements Runnable {
    final KSYFloatingWindowView window;

    FloatingWindowShowTask(KSYFloatingWindowView window) {
        this.window = window;
    }

    @Override
    public void run() {
        WeakReference<Activity> cur = new WeakReference<>(
                (BaseActivity) ActivityTracker.getCurrentActivity());
        window.attachToActivity(cur);
    }
}
