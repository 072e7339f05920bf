/*
 * Cancel action of the crop screen: reports RESULT_CANCELED to the caller and finishes the
 * activity, so no cropped image is returned.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.view.View;

class CropImageCancelClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageCancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
