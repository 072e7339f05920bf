/*
 * Success listener that opens RealnameActivity's picture selector whenever onSuccess is called.
 */
package com.zenroro.club.sv.my.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;

class RealnameSuccessAction extends SuccessActionListener {
    final RealnameActivity activity;

    RealnameSuccessAction(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.openPictureSelector();
    }
}
