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

        // 66 is KEYCODE_ENTER and action 1 is ACTION_UP, so each press sends once; the key-down is
        // consumed too.
        if (event.getKeyCode() == 66) {
            if (event.getAction() == 1) {
                popup.sendMessage();
            }
            return true;
        }

        return false;
    }
}
