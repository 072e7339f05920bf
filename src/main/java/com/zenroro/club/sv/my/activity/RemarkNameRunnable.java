/*
 * When run, calls CommonUtils.toggleKeyboard with true on SetRemarkNameActivity's remarkEdit, so
 * the keyboard call can be queued as a Runnable.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.util.CommonUtils;

class RemarkNameRunnable implements Runnable {

    final SetRemarkNameActivity activity;

    RemarkNameRunnable(SetRemarkNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.toggleKeyboard(true, activity, activity.remarkEdit);

    }
}
