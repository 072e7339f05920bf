/*
 * Stores a fresh admin list in the shared RoomSession. When the activity's roomType is 1, it also
 * brings the current user's admin state and the panel's mute setting into line with that list,
 * showing a toast only when the state actually changes.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;

import java.util.List;

class AdminStatusTask implements Runnable {
    final RoomBaseNewActivity activity;
    final List list;

    AdminStatusTask(RoomBaseNewActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        RoomSession.getInstance().setAdminList(list);
        if (activity.roomType == 1) {
            if (RoomSession.getInstance().isAdmin("" + SessionState.getInstance().getUid())) {
                // This check keeps repeated runs with an unchanged list silent, so the mute and
                // the toast happen only on the move to state 1.
                if (RoomSession.getInstance().getAdminState() != 1) {
                    RoomSession.getInstance().setAdminState(1);
                    activity.roomPanel.setMuted(true);
                    CommonUtils.showToastMessage("\u4f60\u5df2\u88ab\u8bbe\u4e3a\u7ba1\u7406\u5458");
                }
                return;
            }
            if (RoomSession.getInstance().getAdminState() == 1) {
                CommonUtils.showToastMessage("\u4f60\u5df2\u88ab\u89e3\u9664\u7ba1\u7406\u5458");
            }
            RoomSession.getInstance().setAdminState(0);
            activity.roomPanel.setMuted(false);
        }
    }
}
