/*
 * Prepares cropping on a worker thread: it posts CropImageScaleRunnable to the activity's handler,
 * waits on a one-count latch until that step runs, then starts DefaultCropTask.
 */
package com.zenroro.club.sv.my.activity;

import java.util.concurrent.CountDownLatch;

class CropImageLoadRunnable implements Runnable {
    final CropImageActivity activity;

    CropImageLoadRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        activity.handler.post(new CropImageScaleRunnable(this, latch));

        try {
            // This must not run on the handler's own thread, because the posted step could then
            // never execute and this wait would never end.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        (activity.new DefaultCropTask()).start();
    }
}
