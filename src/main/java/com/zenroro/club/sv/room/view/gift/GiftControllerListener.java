/*
 * Reacts when Fresco has set the final gift image for GiftAnimRunnable. For an animated image, it
 * starts playback and schedules the panel's next gift after the per-id delay from GiftResUtils.
 * Gift 46 also restarts the panel's pending and finish timers.
 */
package com.zenroro.club.sv.room.view.gift;

import android.graphics.drawable.Animatable;

import com.zenroro.club.sv.gift.res.GiftResUtils;

class GiftControllerListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    final GiftAnimRunnable panel;

    GiftControllerListener(GiftAnimRunnable animRunnable) {
        this.panel = animRunnable;
    }

    @Override
    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // With a static image, animatable is null and this listener schedules nothing.
        if (animatable != null) {
            animatable.start();
            BigGiftPanel giftPanel = this.panel.panel;
            giftPanel.postDelayed(giftPanel.nextGiftTask, (long)GiftResUtils.getDelay(this.panel.giftId));
            GiftAnimRunnable runnable = this.panel;
            if (runnable.giftId == 46) {
                giftPanel = runnable.panel;
                // Removing before reposting means a repeat of id 46 resets both timers instead of
                // stacking them. pendingTask fires 7000 ms after this image and finishTask 11500
                // ms after it, 4500 ms apart.
                giftPanel.removeCallbacks(giftPanel.pendingTask);
                giftPanel = this.panel.panel;
                giftPanel.removeCallbacks(giftPanel.finishTask);
                giftPanel = this.panel.panel;
                giftPanel.postDelayed(giftPanel.pendingTask, 7000L);
                giftPanel = this.panel.panel;
                giftPanel.postDelayed(giftPanel.finishTask, 11500L);
            }
        }

    }
}
