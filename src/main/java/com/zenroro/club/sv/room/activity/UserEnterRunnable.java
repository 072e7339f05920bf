/*
 * Runnable that applies one user's room entry to the activity. It refreshes roomPanel's user list
 * or master info, keeps userCount in step, and then hands the entry-effect data to onUserEnter.
 * Entries with no info, an empty uid, or a uid equal to SessionState.getSex() as a string are
 * ignored.
 */
package com.zenroro.club.sv.room.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.RoomUserBean;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.bean.RoomUserInfo;

class UserEnterRunnable implements Runnable {
    final RoomBaseNewActivity activity;
    final ChatRoomUserInfoResponse.ChatRoomUserInfo info;

    UserEnterRunnable(RoomBaseNewActivity activity, ChatRoomUserInfoResponse.ChatRoomUserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        RoomUserBean roomUserInfo;
        String tips;
        int rank;
        int bgType;
        roomUserInfo = this.info;
        // Null info and an empty uid are rejected before getUid().equals is called.
        if (roomUserInfo != null && !TextUtils.isEmpty(roomUserInfo.getUid()) && !this.info.getUid().equals(SessionState.getInstance().getSex() + "")) {
            RoomUserInfo roomUserInfo2;
            // The room master is handled apart from other users. In room type 1 the master is
            // counted in userCount, in room type 2 the panel is muted and room info is refreshed,
            // and in every room type the master's avatar and nickname are shown.
            if (this.info.getUid().equals(RoomSession.getInstance().getMasterId())) {
                if (this.activity.roomType == 1) {
                    // Removing an existing entry and decrementing before incrementing keeps the
                    // count steady on re-entry. For example, a count of 10 with the master already
                    // listed goes to 9 and back to 10, while a first entry goes from 10 to 11.
                    roomUserInfo2 = this.activity.roomPanel.findUser(this.info.getUid());
                    if (roomUserInfo2 != null) {
                        this.activity.roomPanel.removeUser(roomUserInfo2, true);
                        this.activity.userCount--;
                    }
                    this.activity.userCount++;
                    this.activity.roomPanel.setOnlineCount(this.activity.userCount);
                } else if (this.activity.roomType == 2) {
                    this.activity.roomPanel.setMuted(true);
                    this.activity.roomPanel.onRoomInfoUpdate();
                }
                this.activity.roomPanel.setMasterInfo(this.activity.toRoomUserInfo(this.info).getAppface(), this.activity.toRoomUserInfo(this.info).getNickname());
            } else if (this.info.getUid().equals(SessionState.getInstance().getSex() + "")) {
                if (RoomSession.getInstance().isAdmin(SessionState.getInstance().getSex() + "")) {
                    if (RoomSession.getInstance().getAdminState() != 1) {
                        RoomSession.getInstance().setAdminState(1);
                        this.activity.roomPanel.setMuted(true);
                    }
                } else {
                    RoomSession.getInstance().setAdminState(0);
                    this.activity.roomPanel.setMuted(false);
                }
                roomUserInfo2 = this.activity.roomPanel.findUser(this.info.getUid());
                if (roomUserInfo2 != null) {
                    this.activity.roomPanel.removeUser(roomUserInfo2, false);
                    this.activity.userCount--;
                }
                this.activity.roomPanel.addUser(this.activity.toRoomUserInfo(this.info), true);
                this.activity.userCount++;
                this.activity.roomPanel.setOnlineCount(this.activity.userCount);
            } else {
                // Other users follow the same remove-then-add rule: a listed user is removed with
                // false and re-added with true, so a re-entering uid is not counted twice.
                roomUserInfo2 = this.activity.roomPanel.findUser(this.info.getUid());
                if (roomUserInfo2 != null) {
                    this.activity.roomPanel.removeUser(roomUserInfo2, false);
                    this.activity.userCount--;
                }
                this.activity.roomPanel.addUser(this.activity.toRoomUserInfo(this.info), true);
                this.activity.userCount++;
                this.activity.roomPanel.setOnlineCount(this.activity.userCount);
            }
            tips = null;
            rank = 0;
            bgType = 0;
            // Without an effect rank, rank and bgType stay 0 and tips stays null when they are
            // passed to onUserEnter.
            if (this.info.getEffectRank() != null) {
                rank = this.info.getEffectRank().getRank();
                tips = this.info.getEffectRank().getTips();
                bgType = this.info.getEffectRank().getBgType();
            }
            // onUserEnter runs for every accepted entry, the master included, after the list and
            // count updates.
            this.activity.roomPanel.onUserEnter(this.info.getUid(), this.info.getSex(), this.info.getLevel(), this.info.getNickname(), this.info.getLevelBgColor(), rank, tips, bgType, this.info.getHonor(), this.info.getCar(), this.info.getEffect(), this.info.getRoyal_msg());
        }
    }
}
