/*
 * Posted by WheelSurfDialog.selectType with a 2-second delay to hide the draw-count hint image
 * again.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.view.View;

/**
 * 选中一个之后， 就隐藏说明
 */

class HideTipsTask implements Runnable {
    final WheelSurfDialog dialog;

    HideTipsTask(WheelSurfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.typeTips.setVisibility(View.GONE);
    }
}
