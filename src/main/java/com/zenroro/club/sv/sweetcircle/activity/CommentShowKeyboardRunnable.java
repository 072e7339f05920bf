/*
 * Runnable that focuses the comment editView, marks expression as selected and shows the picker
 * layout, then queues the activity's hidePickerTask.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

class CommentShowKeyboardRunnable implements Runnable {
    final SweetCircleCommentActivity activity;

    CommentShowKeyboardRunnable(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void run() {
        activity.editView.requestFocus();
        activity.setExpressionSelected(true);
        activity.pickerLayout.setVisibility(View.VISIBLE);
        // Even with zero delay, hidePickerTask is deferred until after this run returns.
        this.activity.handler.postDelayed(this.activity.hidePickerTask, 0);
    }
}
