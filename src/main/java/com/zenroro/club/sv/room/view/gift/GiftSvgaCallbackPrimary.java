/*
 * Completion callback for parsing a gift's SVGA file for the panel. On success it plays FLY_MUSIC
 * for id 6011 or SHOUHU_MUSIC for id 84, wraps the entity in an SVGADrawable and starts it on
 * svgaView.
 */
package com.zenroro.club.sv.room.view.gift;

import com.zenroro.club.sv.live.manager.SoundManager;
import com.opensource.svgaplayer.SVGADrawable;

class GiftSvgaCallbackPrimary implements com.opensource.svgaplayer.SVGAParser.ParseCompletion {
    final BigGiftPanel panel;
    final int giftId;

    GiftSvgaCallbackPrimary(BigGiftPanel panel, int giftId) {
        this.panel = panel;
        this.giftId = giftId;
    }

    @Override
    public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoEntity) {
        int id = this.giftId;
        if (id == 6011) {
            SoundManager.getInstance().play(SoundManager.SoundType.FLY_MUSIC);
        } else if (id == 84) {
            SoundManager.getInstance().play(SoundManager.SoundType.SHOUHU_MUSIC);
        }

        SVGADrawable drawable = new SVGADrawable(videoEntity);
        this.panel.svgaView.setImageDrawable(drawable);
        this.panel.svgaView.startAnimation();
    }

    /**
     * A parse error only clears the panel's svgaLoading flag; svgaView keeps its current drawable.
     */
    @Override
    public void onError() {
        this.panel.svgaLoading = false;
    }
}
