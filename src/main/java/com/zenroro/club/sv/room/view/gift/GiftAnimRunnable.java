/*
 * Shows one queued gift animation on the panel. It resolves a URI for the gift id and loads it
 * through a Fresco controller; the controller's GiftControllerListener starts playback and
 * schedules the panel's next gift. The target view is picked by gift id. Id 46 also plays
 * CASTLE_MUSIC and loads two round photos, and id 84 plays SHOUHU_MUSIC. When no URI is found, it
 * skips straight to the next gift.
 */
package com.zenroro.club.sv.room.view.gift;

import android.net.Uri;

import com.commonLib.glide.ImageLoader;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.zenroro.club.sv.gift.res.GiftResUtils;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.live.manager.SoundManager;
import com.zenroro.club.sv.message.ChatManager;

class GiftAnimRunnable implements Runnable {
    final BigGiftPanel panel;
    final int giftId;
    final String giftUrl;

    GiftAnimRunnable(BigGiftPanel panel, int giftId, String giftUrl) {
        this.panel = panel;
        this.giftId = giftId;
        this.giftUrl = giftUrl;
    }

    @Override
    public void run() {
        Uri uri = GiftResUtils.getUri(giftId, ChatManager.getAppContext());
        // A missing resource does not stall the queue: nextGiftTask runs after 10 ms, so the panel
        // moves on.
        if (uri == null) {
            this.panel.postDelayed(this.panel.nextGiftTask, 10L);
        } else {
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // The listener is set before build() so the built controller carries it; it gets this
            // runnable so it can reach the panel and the gift id.
            controllerBuilder.setControllerListener(new GiftControllerListener(this));
            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) controllerBuilder;
            AbstractDraweeController controller = builder.setUri(uri).build();

            int id = this.giftId;
            // Ids 48 and 50 play in nobleView; every other id, including 46 and 84, plays in
            // webpView.
            if (id == 48 || id == 50) {
                this.panel.nobleView.setController(controller);
            } else {
                this.panel.webpView.setController(controller);
                if (id == 46) {

                    // 播放城堡背景音乐
                    SoundManager.getInstance().play(SoundManager.SoundType.CASTLE_MUSIC);

                    // 加载城堡头像
                    this.panel.post(() -> {
                        ImageLoader.with(ChatManager.getAppContext())
                                .load(RoomSession.getInstance().getAvatarUrl())
                                .placeholder(0)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .into(this.panel.castlePhoto1);

                        ImageLoader.with(ChatManager.getAppContext())
                                .load(giftUrl)
                                .placeholder(0)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .into(this.panel.castlePhoto2);
                    });
                } else if (id == 84) {

                    // 播放守护声音
                    SoundManager.getInstance().play(SoundManager.SoundType.SHOUHU_MUSIC);

                }
            }
        }

    }
}
