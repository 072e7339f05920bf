/*
 * Wraps a call to the activity's setBitmap with a captured bitmap as a Runnable, so the call can
 * be posted and run later.
 */
package com.zenroro.club.sv.my.activity;

import android.graphics.Bitmap;

class CropImageSetBitmapRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropImageSetBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.setBitmap(bitmap);
    }
}
