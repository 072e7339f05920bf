/*
 * Runs after the overlay-window permission is granted from the menu's window item. It replaces the
 * session's cached messages with the host's current message list, then hides the keyboard.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class OverlayPermissionAction extends SuccessActionListener {
    final RoomMenuActionsListener listener;

    OverlayPermissionAction(RoomMenuActionsListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // Clearing first stops earlier cached messages from being duplicated by the addAll below.
        RoomSession.getInstance().clearCachedMessages();
        RoomSession.getInstance().getCachedMessages().addAll(listener.host.messageController.getMessages());
        listener.host.presenter.hideKeyboard();
    }
}
