package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;

import com.zenroro.club.sv.util.CommonUtils;

/**
 * "Discard" in the discard dialog: hides the keyboard and leaves without publishing.
 */
class PublicCancelClickListener implements View.OnClickListener {
    final SweetCirclePublicActivity activity;

    PublicCancelClickListener(SweetCirclePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.toggleKeyboard(false, activity, activity.contentEdit);
        activity.finish();
    }
}
