/*
 * Turns touches on the small preview into either a tap, which swaps the large and small streams,
 * or a drag, which moves the preview within screen margins. Its state lives in
 * CallPreviewController fields, so ACTION_DOWN must arrive first to set the down point and the
 * touch offset used by later events.
 */
package com.zenroro.club.sv.m.avchat;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class PreviewDragListener implements View.OnTouchListener {
    final CallPreviewController owner;

    PreviewDragListener(CallPreviewController callPreviewController) {
        owner = callPreviewController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawx = (int) event.getRawX();
        int rawy = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downX = rawx;
                owner.downY = rawy;
                int[] location = new int[2];
                owner.smallSizePreviewLayout.getLocationOnScreen(location);
                owner.offsetX = rawx - location[0];
                owner.offsetY = rawy - location[1];
                break;
            case MotionEvent.ACTION_UP:
                // A release more than 5 px from the down point on either axis ends a drag and does
                // nothing more. A closer release with both accounts set swaps the streams. Without
                // both accounts it falls through into the move branch, whose 10 px threshold such
                // a release never meets.
                if (Math.max(Math.abs(owner.downX - rawx), Math.abs(owner.downY - rawy)) > 5) {
                    break;
                } else if (!(owner.largeAccount == null || owner.smallAccount == null)) {
                    owner.swapRenderers(owner.smallAccount, owner.largeAccount);
                    String tempAccountString = owner.largeAccount;
                    owner.largeAccount = owner.smallAccount;
                    owner.smallAccount = tempAccountString;
                    owner.refreshLayout();
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                if (Math.max(Math.abs(owner.downX - rawx), Math.abs(owner.downY - rawy)) >= 10) {
                    if (owner.margins == null) {
                        owner.margins = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20), ScreenUtil.dip2px(10), ScreenUtil.dip2px(70));
                    }
                    // The preview's left edge, rawx minus offsetX, is kept between the margins.
                    // With a 1080 px screen, a 300 px view and a 30 px margin, an edge at 900
                    // gives 900 + 300 ≥ 1050, so it is placed at 1080 − 300 − 30 = 750, and an
                    // edge at 10 becomes 30. The vertical axis works the same way.
                    rawx = rawx - owner.offsetX <= owner.margins.left ? owner.margins.left : rawx - owner.offsetX + view.getWidth() >= ScreenUtil.screenWidth - owner.margins.right ? (ScreenUtil.screenWidth - view.getWidth()) - owner.margins.right : rawx - owner.offsetX;
                    rawy = rawy - owner.offsetY <= owner.margins.top ? owner.margins.top : rawy - owner.offsetY + view.getHeight() >= ScreenUtil.screenHeight - owner.margins.bottom ? (ScreenUtil.screenHeight - view.getHeight()) - owner.margins.bottom : rawy - owner.offsetY;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // NO_GRAVITY makes leftMargin and topMargin count from the top-left corner.
                    layoutParams.gravity = Gravity.NO_GRAVITY;
                    layoutParams.leftMargin = rawx;
                    layoutParams.topMargin = rawy;
                    view.setLayoutParams(layoutParams);
                    break;
                }
                break;
        }
        // Returning true consumes every event, so the listener keeps receiving the move and up
        // events that follow a down.
        return true;
    }
}
