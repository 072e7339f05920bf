package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that RingView posts its animation frames on.
 */
class RingViewHandler extends Handler {

    RingViewHandler(RingView view) {
        super(Looper.getMainLooper());
    }
}
