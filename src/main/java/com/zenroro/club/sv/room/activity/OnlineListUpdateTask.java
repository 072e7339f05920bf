/*
 * Applies an online list response to the room: it stores and shows the online count, then hands
 * the top list to the panel. Outside roomType 2, the user's own entry is swapped for the locally
 * held self info when the local score is higher.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.RoomOnlineListResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.bean.RoomUserInfo;

class OnlineListUpdateTask implements Runnable {
    final RoomBaseNewActivity activity;
    final RoomOnlineListResponse.RoomOnlineInfo info;

    OnlineListUpdateTask(RoomBaseNewActivity activity, RoomOnlineListResponse.RoomOnlineInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // A null info or a null tops list skips the whole update, including the count.
        if (info != null && info.getTops() != null) {
            activity.userCount = info.getOnline();
            activity.roomPanel.setOnlineCount(activity.userCount);
            if (activity.roomType != 2) {
                RoomUserInfo selfInfo = RoomSession.getInstance().getSelfInfo();
                if (selfInfo != null) {
                    // Only the first entry with the same uid is considered
                    for (RoomUserInfo roomUserInfo : info.getTops()) {
                        if (roomUserInfo.getUid().equals(selfInfo.getUid())) {
                            // For example, a listed score of 100 against a local 120 removes the
                            // server entry and appends self info at the end. Breaking right after
                            // that stops the loop from iterating the changed list.
                            if (selfInfo.getScore() > roomUserInfo.getScore()) {
                                info.getTops().remove(roomUserInfo);
                                info.getTops().add(selfInfo);
                            }
                            break;
                        }
                    }
                }
            }
            activity.roomPanel.setUsers(info.getTops(), false);
        }
    }
}
