/*
 * Runnable that builds and starts the linear horizontal scroll of the gift marquee text, storing
 * the animator in the layout's fadeAnimator.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class MarqueeScrollStarter implements Runnable {

    final MarqueeSendGiftLayout layout;

    MarqueeScrollStarter(MarqueeSendGiftLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Moves textLayout from dip2px(10) right of its origin to minus its full width; duration
        // is slideDuration per pixel, e.g. textWidth 200 and dip2px(5)=10 gives 210 ×
        // slideDuration ms.
        layout.fadeAnimator = ObjectAnimator.ofFloat(layout.textLayout, "translationX", ScreenUtil.dip2px(10), -layout.textWidth);
        layout.fadeAnimator.setInterpolator(new LinearInterpolator());
        layout.fadeAnimator.addListener(new GiftScrollEndListener(this));
        //设置持续时间，时长由文本长度决定
        layout.fadeAnimator.setDuration(layout.slideDuration * Math.abs(-layout.textWidth - ScreenUtil.dip2px(5)));
        layout.fadeAnimator.start();
    }
}
