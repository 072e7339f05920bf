/*
 * Close-button handler for the in-activity topic float view: it removes the view from the content
 * layout and clears the activity's field, so the next showHuatiView call builds a new view.
 */
package com.zenroro.club.sv.base.ui.acitivity;

import android.view.View;
import android.widget.FrameLayout;

class HuatiCloseClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final FrameLayout layout;

    HuatiCloseClickListener(BaseActivity baseActivity, FrameLayout frameLayout) {
        this.activity = baseActivity;
        this.layout = frameLayout;
    }

    @Override
    public void onClick(View view) {
        layout.removeView(activity.mAVChatHuatiFloatView);
        activity.mAVChatHuatiFloatView = null;
    }
}
