/*
 * Lets the user drag the trim screen's progress line to seek. A touch down pauses playback and
 * records where the line and the finger start. Each move shifts the line by the raw distance
 * moved, keeps it between the left and right handles and seeks the player to the matching time.
 * Lifting or cancelling resumes playback, and every event is consumed.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class VideoTrimTouchListener implements View.OnTouchListener {
    final VideoTrimActivity activity;
    /**
     * The line's x at touch down; each move is measured from here, not from the line's latest
     * position.
     */
    private float startX;
    /**
     * The raw screen x at touch down, so drag distances do not depend on the touched view's own
     * position.
     */
    private float startRawX;

    VideoTrimTouchListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    private void seekToPosition(float offsetX) {
        // Without a player, the drag neither moves the line nor seeks.
        if (activity.playerView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.lineProgress.getLayoutParams();
        int newMargin;
        long seekPos;
        // Left clamp: a position at or before the left handle's inner edge pins the line to that
        // edge and seeks to selectedBeginMs.
        if (startX + offsetX <= activity.leftHand.getX() + activity.handWidth) {
            newMargin = (int) (activity.leftHand.getX() + activity.handWidth);
            layoutParams.leftMargin = newMargin;
            seekPos = activity.selectedBeginMs;
        } else if (startX + ScreenUtil.dip2px(7.0f) + offsetX >= activity.rightHand.getX()) {
            newMargin = (int) (activity.rightHand.getX() - ScreenUtil.dip2px(7.0f));
            layoutParams.leftMargin = newMargin;
            seekPos = activity.selectedEndMs;
        } else {
            float newX = startX + offsetX;
            layoutParams.leftMargin = (int) newX;
            // Example: leftHand x 40, handWidth 20, newX 110, msPerPixel 50 and selectedBeginMs
            // 1000 give (110 - 40 - 20) * 50 + 1000 = 3500 ms.
            seekPos = (long) ((newX - activity.leftHand.getX() - activity.handWidth) * activity.msPerPixel + activity.selectedBeginMs);
        }
        activity.lineProgress.setLayoutParams(layoutParams);

        activity.playerView.seekTo(seekPos, true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action == MotionEvent.ACTION_MOVE) {
                    seekToPosition(event.getRawX() - this.startRawX);
                }
            } else {
                activity.resumePlayback();
            }
        } else {
            // Pausing on touch down keeps playback from moving the line while the user drags it.
            activity.pausePlayback();
            startX = activity.lineProgress.getX();
            startRawX = event.getRawX();
        }
        // Returning true for every action keeps the whole gesture, including the later moves and
        // the up event, delivered to this listener.
        return true;
    }
}
