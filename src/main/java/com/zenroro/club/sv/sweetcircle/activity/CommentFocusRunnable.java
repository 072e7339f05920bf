/*
 * Runnable that, when run, asks the comment activity to show the soft keyboard for its editView,
 * which is read at run time.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class CommentFocusRunnable implements Runnable {
    final SweetCircleCommentActivity activity;

    CommentFocusRunnable(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void run() {
        this.activity.showSoftInput(this.activity.editView);
    }
}
