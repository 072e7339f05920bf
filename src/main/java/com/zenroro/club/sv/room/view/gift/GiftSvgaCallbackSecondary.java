package com.zenroro.club.sv.room.view.gift;

import com.zenroro.club.sv.live.manager.SoundManager;
import com.opensource.svgaplayer.b_2;

class GiftSvgaCallbackSecondary implements com.opensource.svgaplayer.i_2.c_2 {
    final BigGiftPanel panel;
    final int giftId;

    GiftSvgaCallbackSecondary(BigGiftPanel panel, int giftId) {
        this.panel = panel;
        this.giftId = giftId;
    }

    /**
     * Plays the sound for gifts 6011 and 84, then wraps the entity in a drawable and starts
     * svgaView. No other id plays a sound here.
     */
    @Override
    public void a(com.opensource.svgaplayer.v videoEntity) {
        int id = this.giftId;
        if (id == 6011) {
            SoundManager.getInstance().play(SoundManager.SoundType.FLY_MUSIC);
        } else if (id == 84) {
            SoundManager.getInstance().play(SoundManager.SoundType.SHOUHU_MUSIC);
        }

        b_2 drawable = new b_2(videoEntity);
        this.panel.svgaView.setImageDrawable(drawable);
        this.panel.svgaView.b();
    }

    /**
     * Only clears svgaLoading. svgaView is left unchanged.
     */
    @Override
    public void a() {
        this.panel.svgaLoading = false;
    }
}
