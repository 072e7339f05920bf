/*
 * Handles the outcome of a permission request: a refusal clears the host's permissionRequesting
 * flag, and approval calls checkLinkMic with the room id from the shared room session.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class PermissionSuccessListener extends SuccessActionListener {

    final LiveRoomFragment host;

    PermissionSuccessListener(LiveRoomFragment host) {
        this.host = host;
    }
    @Override
    public void onFailed() {
        host.permissionRequesting = false;
    }

    @Override
    public void onSuccess() {
        host.checkLinkMic(RoomSession.getInstance().getRoomId());
    }
}
