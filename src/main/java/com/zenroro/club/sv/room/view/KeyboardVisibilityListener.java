/*
 * Reports KeyboardHeightWatcher events to RoomInputPopup. When the keyboard is reported as shown,
 * it hides the send bar and starts the popup's delayed dismiss.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.KeyboardHeightWatcher;

class KeyboardVisibilityListener implements KeyboardHeightWatcher.KeyboardListener {

    final RoomInputPopup popup;

    KeyboardVisibilityListener(RoomInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        AppLogger.getInstance().log("sym", "keyBoardHide");
        if (popup.sendLayout != null) {
            // INVISIBLE hides the bar but keeps its space in the layout, so the popup does not
            // change height.
            popup.sendLayout.setVisibility(View.INVISIBLE);
        }
        popup.dismissDelayed();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
    }
}
