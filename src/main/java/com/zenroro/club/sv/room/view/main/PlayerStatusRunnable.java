/*
 * Runnable that resets the seat state to 0 through the layout's proxyListener, and skips the call
 * when no listener is set.
 */
package com.zenroro.club.sv.room.view.main;

class PlayerStatusRunnable implements Runnable {

    final RoomPlayerLayout layout;

    PlayerStatusRunnable(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if(layout.proxyListener!=null){
            layout.proxyListener.setSeatState(0);
        }
    }
}
