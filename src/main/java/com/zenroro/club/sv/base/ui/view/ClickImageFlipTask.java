/*
 * Ends the reverseAnimator of a ClickImageView and then starts its flipAnimator, so the reverse
 * animation finishes first.
 */
package com.zenroro.club.sv.base.ui.view;

class ClickImageFlipTask implements Runnable {

    final ClickImageView targetView;


    ClickImageFlipTask(ClickImageView view) {
        this.targetView = view;
    }

    @Override
    public void run() {
        targetView.reverseAnimator.end();
        targetView.flipAnimator.start();
    }
}
