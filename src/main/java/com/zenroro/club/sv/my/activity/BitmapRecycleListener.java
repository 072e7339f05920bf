/*
 * Frees bitmaps handed back through the image view's Recycler hook by recycling each bitmap's
 * pixel memory and then requesting a garbage collection.
 */
package com.zenroro.club.sv.my.activity;

import android.graphics.Bitmap;

import com.zenroro.club.sv.my.view.ImageViewTouchBase;

class BitmapRecycleListener implements ImageViewTouchBase.Recycler {
    final CropImageActivity activity;

    BitmapRecycleListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap b) {
        b.recycle();
        System.gc();
    }
}
