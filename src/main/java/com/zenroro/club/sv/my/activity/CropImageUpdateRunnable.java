/*
 * Completes DefaultCropTask's work: makeDefault builds the default crop highlight, and the image
 * view is then invalidated so it redraws.
 */
package com.zenroro.club.sv.my.activity;

class CropImageUpdateRunnable implements Runnable {
    final CropImageActivity.DefaultCropTask task;

    CropImageUpdateRunnable(CropImageActivity.DefaultCropTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.makeDefault();
        task.activity.imageView.invalidate();
        // With exactly one highlight, select it and give it focus
        if (task.activity.imageView.highlightViews.size() == 1) {
            // activity.crop is assigned only in this single-highlight case; with zero or several
            // highlights it keeps whatever value it had before.
            task.activity.crop = task.activity.imageView.highlightViews.get(0);
            task.activity.crop.setFocus(true);
        }
    }
}
