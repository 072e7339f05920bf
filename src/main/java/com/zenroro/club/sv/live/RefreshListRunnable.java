/*
 * A posted task that records the refresh time in the host and then tells the user list adapter
 * that its data changed.
 */
package com.zenroro.club.sv.live;

class RefreshListRunnable implements Runnable {

    final LiveRoomFragment host;

    RefreshListRunnable(LiveRoomFragment host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.lastRefreshTime = System.currentTimeMillis();
        host.userAdapter.notifyDataSetChanged();
    }
}
