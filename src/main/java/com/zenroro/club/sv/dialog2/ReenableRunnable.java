/*
 * When run, turns the image dialog's message status observation back on by passing true.
 */
package com.zenroro.club.sv.dialog2;

class ReenableRunnable implements Runnable {
    final ImageWatchDialog dialog;

    ReenableRunnable(ImageWatchDialog imageWatchDialog) {
        this.dialog = imageWatchDialog;
    }

    @Override
    public void run() {
        this.dialog.observeMessageStatus(true);
    }
}
