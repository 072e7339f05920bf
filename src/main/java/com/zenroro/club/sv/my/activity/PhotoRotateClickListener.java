/*
 * Each tap adds 90 to the stored rotation and passes the new angle to the clip layout.
 */
package com.zenroro.club.sv.my.activity;

import android.util.Log;
import android.view.View;

class PhotoRotateClickListener implements View.OnClickListener {  //照片旋转点击监听

    final PhotoClipActivity activity;

    PhotoRotateClickListener(PhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rotateDegree = activity.rotateDegree + 90;
        Log.d("mrs", "--------------setOnClickListener----------:" + activity.rotateDegree);
        activity.clipImageLayout.setRotaingImageView(activity.rotateDegree);
        // Wraps after reaching 270: storing -90 makes the next tap pass 0, so a run from 0 goes
        // 90, 180, 270, 0.
        if (activity.rotateDegree == 270) {
            activity.rotateDegree = -90;
        }
    }
}
