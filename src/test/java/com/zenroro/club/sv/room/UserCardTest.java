package com.zenroro.club.sv.room;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.view.UserTipsDialog;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

public class UserCardTest extends LiveRoomBase {

    /** Job 18: the viewer opens the anchor's card in the room and follows the anchor from it. */
    @Test
    public void followTheAnchorFromTheCard() {
        BackendState.Room room = liveRoom("13800001801");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001802");
        BackendState.Account anchor = BACKEND.state().account(room.roomid);
        RoomPlayerNewActivity player = watch("13800001802", room);
        UserTipsDialog card = new UserTipsDialog(player);
        card.setListener(player);
        card.setUserInfo(String.valueOf(anchor.uid), anchor.nickname, 0);
        card.show();
        TextView follow = card.findViewById(R.id.live_user_follow);
        assertTrue(runUntil(() -> "关注".equals(follow.getText().toString()), 10000));
        follow.performClick();
        assertTrue(runUntil(() -> viewer.follows.contains(anchor.uid), 10000));
        assertTrue(runUntil(() -> "已关注".equals(follow.getText().toString()), 10000));
    }
}
