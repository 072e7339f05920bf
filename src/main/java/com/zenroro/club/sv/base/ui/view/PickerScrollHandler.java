/*
 * Eases the scrollOffset of a PickerScrollView back to zero by 2 px per message. Once the offset
 * is within 2 px, it zeroes it, cancels and clears scrollTask, and calls notifySelected.
 */
package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {

    final PickerScrollView scrollView;


    PickerScrollHandler(PickerScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message message) {
        // For example, -7 becomes -5, then -3, then -1, which is under 2 and snaps to 0.
        if(Math.abs(scrollView.scrollOffset) < 2.0F) {
            scrollView.scrollOffset = 0.0F;
            // notifySelected runs only for the message that clears scrollTask; later messages find
            // it null.
            if(scrollView.scrollTask != null) {
                scrollView.scrollTask.cancel();
                scrollView.scrollTask = null;
                scrollView.notifySelected();
            }
        } else {
            // move the offset 2px back towards zero
            scrollView.scrollOffset -= scrollView.scrollOffset / Math.abs(scrollView.scrollOffset) * 2.0F;
        }

        scrollView.invalidate();
    }
}
