/*
 * Opens the beauty popup on click, creating it once, registering the settings activity as its
 * listener, and reusing that instance on later clicks.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.Gravity;
import android.view.View;

import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;

class AVChatBeautyPanelClickListener implements View.OnClickListener {
    final AVChatBeautySettingsActivity activity;

    AVChatBeautyPanelClickListener(AVChatBeautySettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.beautyView == null) {
            this.activity.beautyView = new BeautyPopupWindow(this.activity);
            this.activity.beautyView.setListener(this.activity);
        }
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
        // the clicked view.
        this.activity.beautyView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
