/*
 * RoomInputPopup.setupInput posts this on its content view 225 ms after preparing the input; run
 * only calls showKeyboard.
 */
package com.zenroro.club.sv.room.view;

/**
 * Deferred keyboard show for {@link com.zenroro.club.sv.room.view.RoomInputPopup}.
 */
class ShowKeyboardRunnable implements Runnable {

    final RoomInputPopup popup;

    ShowKeyboardRunnable(RoomInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.showKeyboard();
    }
}
