/*
 * Clears the crop view and then recycles the given bitmap, in that order, so the view is reset
 * before the bitmap's memory is freed.
 */
package com.zenroro.club.sv.my.activity;

import android.graphics.Bitmap;

class CropImageRecycleRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropImageRecycleRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.imageView.clear();
        bitmap.recycle();
    }
}
