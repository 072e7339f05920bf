/*
 * Turns touches on the player view into pan, pinch-zoom and tap actions, keeping gesture state in
 * activity fields that persist between events. One-finger moves shift the video by the change
 * since the previous event. Two-finger moves rescale by the ratio of new to previous finger
 * distance, around the midpoint captured when the second finger went down. A final lift after
 * neither pan nor pinch is a tap: it toggles the panel when showPanel is set and otherwise ends
 * playback.
 */
package com.zenroro.club.sv.videoauth.activity;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    final VideoAuthPlayActivity activity;

    PlayerTouchListener(VideoAuthPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float curTouchX = event.getX();
                    float curTouchY = event.getY();

                    // -1 means no previous point, so the first move after a lift gives a zero
                    // delta instead of a jump.
                    if (activity.lastTouchX == -1 && activity.lastTouchX == -1) {
                        activity.lastTouchX = curTouchX;
                        activity.lastTouchY = curTouchY;
                    }

                    activity.pinchMidX = curTouchX - activity.lastTouchX;
                    activity.pinchMidY = curTouchY - activity.lastTouchY;
                    // Moves of 5 pixels or less on both axes neither pan nor mark a pinch, so a
                    // slightly shaky tap still counts as a tap.
                    if (Math.abs(activity.pinchMidX) > 5.0f
                            || Math.abs(activity.pinchMidY) > 5.0f) {
                        if (activity.player != null) {
                            activity.player.moveVideo(activity.pinchMidX,
                                    activity.pinchMidY);
                        }
                        activity.isPinching = true;
                    }

                    activity.lastTouchX = curTouchX;
                    activity.lastTouchY = curTouchY;
                } else if (event.getPointerCount() == 2) {
                    // zoom
                    double pinchNewDistance = activity.getPinchDistance(event);
                    if (pinchNewDistance > 5.0) {

                        if (activity.player != null) {
                            // Example: fingers going from 100 to 120 apart give 1.2, times a
                            // current ratio of 1.5, which sets 1.8.
                            activity.lastPinchY = (float) (pinchNewDistance / activity.pinchDistance);
                            activity.lastPinchX = activity.lastPinchY
                                    * activity.player.getVideoScaleRatio();
                            activity.player.setVideoScaleRatio(
                                    activity.lastPinchX, activity.pinchStartX,
                                    activity.pinchStartY);

                        }

                        // Each zoom step is relative to the previous event, not to the pinch
                        // start.
                        activity.pinchDistance = pinchNewDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:

                // Cleared as one of two fingers lifts, so the remaining finger starts a fresh pan.
                if (event.getPointerCount() == 2) {
                    activity.lastTouchX = -1;
                    activity.lastTouchY = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // Any extra finger marks the gesture as a pinch, so its final lift is not taken as
                // a tap.
                activity.isPinching = true;
                if (event.getPointerCount() == 2) {
                    activity.pinchDistance = activity.getPinchDistance(event);
                    activity.pinchStartX = activity.getPinchMidX(event);
                    activity.pinchStartY = activity.getPinchMidY(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.lastTouchX = -1;
                activity.lastTouchY = -1;

                if (!activity.isPinching) {
                    if (activity.showPanel)
                        activity.togglePanel(v, event);
                    else
                        activity.finishPlayback();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                activity.isPinching = false;
                break;
            default:
                break;
        }
        return true;
    }
}
