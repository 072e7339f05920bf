/*
 * Starts a high-priority bitmap load of the gift URL through ImageLoader and hands the result to a
 * GiftBitmapTarget. That target reads this runnable's panel and jsonFileName to build the point
 * animation.
 */
package com.zenroro.club.sv.room.view.gift;

import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.message.ChatManager;

class GiftLoadRunnable implements Runnable {
    final BigGiftPanel panel;
    final String giftUrl;
    final String jsonFileName;

    GiftLoadRunnable(BigGiftPanel panel, String giftUrl, String jsonFileName) {
        this.panel = panel;
        this.giftUrl = giftUrl;
        this.jsonFileName = jsonFileName;
    }

    @Override
    public void run() {
        ImageLoader.with(ChatManager.getAppContext()).asBitmap().load(this.giftUrl).placeholder(0).priority(com.bumptech.glide.Priority.HIGH).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(new GiftBitmapTarget(this));
    }
}
