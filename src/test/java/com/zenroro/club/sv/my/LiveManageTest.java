/*
 * Checks that an anchor reaches the room-manager screen from the live hub. The anchor must see the
 * room's admin first, then the muted user after switching tabs. The admin and muted lists are
 * seeded in the backend's room record before login, so the screen's requests return them.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.my.activity.LiveManageActivity;
import com.zenroro.club.sv.my.activity.LiveRoomManagerActivity;
import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveManageTest extends LiveRoomBase {

    /** Job 19: the anchor opens room management from the live hub and sees the room's admins under 管理员, then, under 禁言列表, the muted. */
    @Test
    public void anchorSeesRoomAdmins() {
        BackendState.Account anchor = anchor("13800001901");
        BackendState.Account admin = BACKEND.state().accountByPhone("13800001902");
        BackendState.Account muted = BACKEND.state().accountByPhone("13800001903");
        BACKEND.state().roomOf(anchor.uid).admins.add(admin.uid);
        BACKEND.state().roomOf(anchor.uid).muted.add(muted.uid);
        login("13800001901");
        LiveManageActivity hub = start(LiveManageActivity.class);
        tap(hub.findViewById(R.id.live_manage_layout));
        // Waits up to 5000 ms for the hub's tap to start LiveRoomManagerActivity and returns that
        // screen.
        LiveRoomManagerActivity manager = follow(LiveRoomManagerActivity.class, 5000);
        View root = manager.getWindow().getDecorView();
        // The admin tab is the one shown first; 10000 ms allows for the room data to arrive.
        assertTrue(runUntil(() -> texts(root).contains(admin.nickname), 10000));
        TextView managers = manager.findViewById(R.id.live_room_manager_list);
        reachable(managers);
        assertEquals("管理员", managers.getText().toString());
        reachable(manager.findViewById(R.id.live_room_manager_chat_list));
        // The tap goes to the muted tab's layout, and the muted user's name then has up to 10000
        // ms to appear.
        tap(manager.findViewById(R.id.live_room_manager_chat_list_layout));
        assertTrue(runUntil(() -> texts(root).contains(muted.nickname), 10000));
    }
}
