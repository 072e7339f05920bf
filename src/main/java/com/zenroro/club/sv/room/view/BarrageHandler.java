/*
 * Animates barrage views across one of two rows of a RoomBarrageLayout. Each message carries the
 * view in obj and the row in what. The view is added to that row and slid from the layout's right
 * edge to just past its left edge over eight seconds, then a BarrageRemoveListener takes it out.
 */
package com.zenroro.club.sv.room.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;

class BarrageHandler extends Handler {
    final RoomBarrageLayout layout;

    BarrageHandler(RoomBarrageLayout roomBarrageLayout) {
        this.layout = roomBarrageLayout;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        View view = (View) message.obj;
        // A what of 0 picks the first row; every other value, not only 1, picks the second row.
        if (i == 0) {
            this.layout.firstLineLayout.addView(view);
        } else {
            this.layout.secondLineLayout.addView(view);
        }
        // Measuring with unspecified specs (0, 0) gives the view's natural width before layout,
        // which the end position below needs.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        // For a 1080-wide layout and a 200-wide view, translationX runs linearly from 1080 to
        // -200, so the view enters and leaves fully.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) this.layout.layoutWidth, (float) (-measuredWidth)});
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addListener(new BarrageRemoveListener(this, view));
        ofFloat.setDuration(8000);
        ofFloat.start();
    }
}
