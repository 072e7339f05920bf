/*
 * Confirm action of the crop screen, which hands saving of the current crop to the activity's
 * onSaveClicked.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class CropImageConfirmClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked();
    }
}
