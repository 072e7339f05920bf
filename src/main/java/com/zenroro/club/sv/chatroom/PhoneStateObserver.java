/*
 * Reacts to an integer phone-state value. Without a floating room, the value goes to the
 * controller's listener. With a floating room, 0 releases the floating player, 1 starts it playing
 * again, and any other value is ignored.
 */
package com.zenroro.club.sv.chatroom;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.netease.nimlib.sdk.Observer;

class PhoneStateObserver implements Observer<Integer> {

    final ChatRoomController owner;

    PhoneStateObserver(ChatRoomController chatRoomController) {
        this.owner = chatRoomController;
    }

    @Override
    public void onEvent(Integer value) {
        AppLogger.getInstance().info("autoClosePhoneObserver-->isFloatingWindow:" + RoomSession.getInstance().isFloating()
                + ",value:" + value);
        if (!RoomSession.getInstance().isFloating()) {
            if (owner.listener != null)
                owner.listener.onStatusCode(value);
        } else {
            if (value == 0) {
                KSYFloatingPlayer.getInstance().release();
            } else if (value == 1) {
                // play is given null here.
                KSYFloatingPlayer.getInstance().play(null);
            }
        }
    }
}
