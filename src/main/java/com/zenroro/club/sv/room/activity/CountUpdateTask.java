/*
 * Pushes a coupon count to the room panel. Zero or negative counts are dropped, so the panel keeps
 * the last number it showed.
 */
package com.zenroro.club.sv.room.activity;

class CountUpdateTask implements Runnable {
    final int count;
    final RoomBaseNewActivity activity;

    CountUpdateTask(RoomBaseNewActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (this.count > 0) {
            activity.roomPanel.updateCouponNumber(this.count);
        }
    }
}
