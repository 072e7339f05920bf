/*
 * Ends the flipAnimator of a ClickImageView and then starts its reverseAnimator, so the flip
 * animation finishes first.
 */
package com.zenroro.club.sv.base.ui.view;

class ClickImageReverseTask implements Runnable {

    final ClickImageView targetView;


    ClickImageReverseTask(ClickImageView view) {
        targetView = view;
    }

    @Override
    public void run() {
        targetView.flipAnimator.end();
        targetView.reverseAnimator.start();
    }
}
