/*
 * Click listener that only closes the photo-clip screen with finish and sets no result of its own.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {  //结束点击监听

    final PhotoClipActivity activity;

    FinishClickListener(PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
