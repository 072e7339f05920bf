/*
 * Runnable that calls showKeyboard on the activity's keyboard field; the field is read at run
 * time, so it must be set before the runnable executes.
 */
package com.zenroro.club.sv.sweetcircle.activity;

class CommentKeyboardRunnable implements Runnable {
    final SweetCircleCommentActivity activity;

    CommentKeyboardRunnable(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void run() {
        this.activity.keyboard.showKeyboard();
    }
}
