/*
 * Posted by RoomInputPopup.dismissDelayed; the isShowing check means several pending runs dismiss
 * only once.
 */
package com.zenroro.club.sv.room.view;

class DismissRunnable implements Runnable {

    final RoomInputPopup popup;

    DismissRunnable(RoomInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
