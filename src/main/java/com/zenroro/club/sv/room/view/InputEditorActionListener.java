package com.zenroro.club.sv.room.view;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends the message when the enter key is released in the input field.
 */
class InputEditorActionListener implements TextView.OnEditorActionListener {

    final RoomInputPopup popup;

    InputEditorActionListener(RoomInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions that come without a key event, such as IME action buttons, are left to
        // default handling.
        if (event == null) {
            return false;
        }

        // Only ACTION_UP sends, so each press sends once; the key-down is consumed too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                popup.sendMessage();
            }
            return true;
        }

        return false;
    }
}
