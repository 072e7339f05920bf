/*
 * Checks the user card dialog in a live room from both sides. A viewer opens the anchor's card
 * from the top bar and follows the anchor. An anchor who has gone live opens viewers' cards and
 * picks mute or admin in the manage dialog. Each action is confirmed by polling backend room or
 * account state, and for follow also by the button's label.
 */
package com.zenroro.club.sv.room;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.view.UserTipsDialog;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UserCardTest extends LiveRoomBase {

    /** Job 18: the viewer opens the anchor's card from the room's top bar and follows the anchor from it. */
    @Test
    public void followTheAnchorFromTheCard() {
        BackendState.Room room = liveRoom("13800001801");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001802");
        // The anchor is looked up through the room's id so that its uid can be checked in the
        // viewer's follows later.
        BackendState.Account anchor = BACKEND.state().account(room.roomid);
        RoomPlayerNewActivity player = watch("13800001802", room);
        tap(player.findViewById(R.id.live_master_photo));
        // The card is a dialog, so polling until the latest dialog is a UserTipsDialog waits for
        // it to be shown.
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof UserTipsDialog, 10000));
        TextView follow = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.live_user_follow);
        // Waiting for 关注 first makes sure the card has loaded the follow state before the tap;
        // after the tap the label must turn to 已关注.
        assertTrue(runUntil(() -> "关注".equals(follow.getText().toString()), 10000));
        tap(follow);
        assertTrue(runUntil(() -> viewer.follows.contains(anchor.uid), 10000));
        assertTrue(runUntil(() -> "已关注".equals(follow.getText().toString()), 10000));
    }

    /** Job 18: the live anchor mutes one viewer and makes another an admin from their cards. */
    @Test
    public void anchorMutesAndMakesAdminFromTheCard() {
        com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity live = goLive("13800001803");
        // After goLive, the backend room is found through the anchor's uid.
        BackendState.Room room = BACKEND.state().roomOf(BACKEND.state().accountByPhone("13800001803").uid);
        BackendState.Account muted = BACKEND.state().accountByPhone("13800001804");
        BackendState.Account admin = BACKEND.state().accountByPhone("13800001805");
        // live_manage_gag_15 is the 15-minute mute entry that manage has just checked is listed.
        tap(manage(live, muted).findViewById(R.id.live_manage_gag_15));
        assertTrue(runUntil(() -> room.muted.contains(muted.uid), 10000));
        tap(manage(live, admin).findViewById(R.id.live_manage_set));
        assertTrue(runUntil(() -> room.admins.contains(admin.uid), 10000));
    }

    /** Opens the user's card in the anchor's room and its manage dialog. */
    private android.app.Dialog manage(com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity live, BackendState.Account user) {
        // The card is built directly on the live activity, with that activity as its listener and
        // the user's uid passed as a string, instead of being opened by a tap in the room.
        UserTipsDialog card = new UserTipsDialog(live);
        card.setListener(live);
        card.setUserInfo(String.valueOf(user.uid), user.nickname, 0);
        card.show();
        android.view.View manage = card.findViewById(R.id.live_user_manage);
        // The manage entry and the follow label are both awaited, so the card has loaded the
        // user's data before manage is tapped.
        assertTrue(runUntil(() -> manage.getVisibility() == android.view.View.VISIBLE && "关注".equals(((TextView) card.findViewById(R.id.live_user_follow)).getText().toString()), 10000));
        tap(manage);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The manage dialog must list all three choices, set admin, 15-minute mute and permanent
        // mute, because callers then tap one of them by id.
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("设为管理员", "禁言15分钟", "永久禁言")));
        return dialog;
    }
}
