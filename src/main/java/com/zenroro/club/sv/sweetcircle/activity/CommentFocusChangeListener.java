/*
 * Refreshes the comment send button whenever the watched view gains or loses focus.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

class CommentFocusChangeListener implements View.OnFocusChangeListener {
    final SweetCircleCommentActivity activity;

    CommentFocusChangeListener(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is ignored; the state is read from the activity's editView, not from the view
        // passed in.
        activity.updateSendButton(this.activity.editView);
    }
}
