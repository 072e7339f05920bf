/*
 * Closes the beauty settings screen: clicking the bound view finishes the activity it was given.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

class AVChatBeautyCloseListener implements View.OnClickListener {
    final AVChatBeautySettingsActivity activity;

    AVChatBeautyCloseListener(AVChatBeautySettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
