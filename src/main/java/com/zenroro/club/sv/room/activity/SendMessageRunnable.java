/*
 * Runnable that adds one chat line to the activity's roomPanel. The line carries the sender's
 * profile fields, honor and gift count, together with the room id from RoomSession.
 */
package com.zenroro.club.sv.room.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.liveroom.session.RoomSession;

class SendMessageRunnable implements Runnable {
    final RoomBaseNewActivity activity;
    final String content;
    /**
     * A danmuType of 0 means a normal message; any other value makes the line a Danmu message.
     */
    final int danmuType;
    /**
     * Only used for Danmu lines; normal lines always pass 0 in its place.
     */
    final int danmuCount;
    final String nickname;
    final int sex;
    final int level;
    final int vipLevel;
    final int age;
    final String avatar;
    final RoomHonor honor;
    final int giftCount;

    /**
     * Mind the parameter order: danmuCount comes last, after giftCount, while danmuType directly
     * follows content.
     */
    SendMessageRunnable(RoomBaseNewActivity activity, String content, int danmuType, String nickname, int sex, int level, int vipLevel, int age, String avatar, RoomHonor honor, int giftCount, int danmuCount) {
        this.activity = activity;
        this.content = content;
        this.danmuType = danmuType;
        this.nickname = nickname;
        this.sex = sex;
        this.level = level;
        this.vipLevel = vipLevel;
        this.age = age;
        this.avatar = avatar;
        this.honor = honor;
        this.giftCount = giftCount;
        this.danmuCount = danmuCount;
    }

    @Override
    public void run() {
        // Empty or null content adds nothing, so blank lines never reach the panel.
        if (TextUtils.isEmpty(this.content)) {
            return;
        }
        if (this.danmuType == 0) {
            // The room id is read from RoomSession when the runnable runs, not when it is built.
            this.activity.roomPanel.addChatMessage(MessageType.Normal, this.nickname, this.content,
                    RoomSession.getInstance().getRoomId(), this.sex, this.level, this.vipLevel, this.age, this.avatar, this.honor, this.giftCount, 0);
        } else {
            this.activity.roomPanel.addChatMessage(MessageType.Danmu, this.nickname, this.content,
                    RoomSession.getInstance().getRoomId(), this.sex, this.level, this.vipLevel, this.age, this.avatar, this.honor, this.giftCount, this.danmuCount);
        }
    }
}
