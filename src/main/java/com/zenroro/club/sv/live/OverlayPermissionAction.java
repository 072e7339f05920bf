package com.zenroro.club.sv.live;

import com.zenroro.club.sv.live.session.RoomSession;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

/**
 * After the overlay permission is granted, copies the current messages into the room session.
 */
class OverlayPermissionAction extends SuccessActionListener {
    final RoomMenuActionsListener listener;

    OverlayPermissionAction(RoomMenuActionsListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // Clearing before addAll stops repeated grants from stacking duplicate messages.
        RoomSession.getInstance().clearMessageList();
        RoomSession.getInstance().getMessageList().addAll(listener.host.messageController.getMessages());
        listener.host.presenter.hideKeyboard();
    }
}
