/*
 * Receives SVGA player events for BigGiftPanel's svgaView; only completion acts, clearing
 * svgaLoading and posting nextGiftTask so the next pending gift can start.
 */
package com.zenroro.club.sv.room.view.gift;

import com.opensource.svgaplayer.SVGACallback;

class GiftSvgaCallback implements SVGACallback {
    final BigGiftPanel panel;

    GiftSvgaCallback(BigGiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onFinished() {
        // play the next queued gift
        panel.svgaLoading = false;
        panel.post(panel.nextGiftTask);
    }

    @Override
    public void onPause() {

    }
}
