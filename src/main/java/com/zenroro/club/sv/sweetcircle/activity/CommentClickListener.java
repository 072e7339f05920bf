/*
 * Click listener for the comment screen that passes every click to the activity's
 * hideKeyboardIfPickerHidden and ignores the clicked view.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final SweetCircleCommentActivity activity;

    CommentClickListener(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboardIfPickerHidden();
    }
}
