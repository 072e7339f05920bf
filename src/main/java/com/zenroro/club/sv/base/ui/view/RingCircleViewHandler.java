package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that RingCircleView posts its animation frames on.
 */
class RingCircleViewHandler extends Handler {

    RingCircleViewHandler(RingCircleView view) {
        super(Looper.getMainLooper());
    }
}
