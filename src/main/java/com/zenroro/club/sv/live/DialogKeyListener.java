/*
 * Intercepts the back key on RoomMainFragment's dialog. While the panel reports it is on the room
 * layer, a back key-down closes the drawer and the event is consumed.
 */
package com.zenroro.club.sv.live;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final RoomMainFragment host;

    DialogKeyListener(RoomMainFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (host.panel.isRoomLayer()) {
                    host.callback.closeDrawer();
                    return true;
                }
            }
        }
        // Any other key, action or layer returns false, so the dialog handles back itself and
        // RoomMainDialog.onBackPressed runs.
        return false;
    }
}
