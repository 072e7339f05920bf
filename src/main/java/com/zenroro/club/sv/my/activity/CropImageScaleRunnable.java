/*
 * UI-thread step posted by CropImageLoadRunnable: it centers the image only when its scale is
 * exactly 1, then releases the loader's latch.
 */
package com.zenroro.club.sv.my.activity;

import java.util.concurrent.CountDownLatch;

class CropImageScaleRunnable implements Runnable {
    final CropImageLoadRunnable owner;
    final CountDownLatch latch;

    CropImageScaleRunnable(CropImageLoadRunnable owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (owner.activity.imageView.getScale() == 1F) {
            owner.activity.imageView.center();
        }

        // This sits outside the if so the waiting thread is released whatever the scale is.
        latch.countDown();
    }
}
