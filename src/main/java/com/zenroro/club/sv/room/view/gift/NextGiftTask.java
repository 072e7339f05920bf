/*
 * Advances BigGiftPanel's big-gift queue: it stops and detaches the webp and noble animations,
 * then takes the head of pendingGifts and plays it. It is posted when an SVGA or flash animation
 * finishes and when a gift has nothing to show.
 */
package com.zenroro.club.sv.room.view.gift;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.interfaces.DraweeController;
import com.zenroro.club.sv.bean.GiftInfo;

class NextGiftTask implements Runnable {
    final BigGiftPanel panel;

    NextGiftTask(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // stop and clear the current webp animations
        DraweeController controller = panel.webpView.getController();
        if (controller != null) {
            Animatable animatable = controller.getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }

        // Clearing the controller lets playGift's running-animatable check pass for these views.
        panel.webpView.setController(null);

        controller = panel.nobleView.getController();
        if (controller != null) {
            Animatable animatable = controller.getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }

        panel.nobleView.setController(null);

        GiftInfo g = panel.pendingGifts.pollFirst();
        if (g == null)
            return;

        // An id of 0 is dropped, and the chain stops here until something else posts this task.
        if (g.getGiftId() == 0)
            return;

        // Count 1 keeps playGift from queueing extra copies, since each queued entry already
        // stands for one play.
        panel.playGift(g.getGiftId(), 1, g.getAppface(), g.getSvgaurl());
    }
}
