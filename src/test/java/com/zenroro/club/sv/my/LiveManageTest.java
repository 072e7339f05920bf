package com.zenroro.club.sv.my;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroro.club.sv.my.activity.LiveManageActivity;
import com.zenroro.club.sv.my.activity.LiveRoomManagerActivity;
import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

public class LiveManageTest extends LiveRoomBase {

    /** Job 19: the anchor opens room management from the live hub and sees the room's admins. */
    @Test
    public void anchorSeesRoomAdmins() {
        BackendState.Account anchor = anchor("13800001901");
        BackendState.Account admin = BACKEND.state().accountByPhone("13800001902");
        BACKEND.state().roomOf(anchor.uid).admins.add(admin.uid);
        login("13800001901");
        LiveManageActivity hub = start(LiveManageActivity.class);
        hub.findViewById(R.id.live_manage_layout).performClick();
        LiveRoomManagerActivity manager = follow(LiveRoomManagerActivity.class, 5000);
        View root = manager.getWindow().getDecorView();
        assertTrue(runUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(root).contains(admin.nickname);
        }, 10000));
    }
}
