package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.view.redbag.RedBagDialog;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

public class RedBagTest extends LiveRoomBase {

    /** Job 16: a viewer sends a red bag of the first size from the red bag dialog; its coins pay for it. */
    @Test
    public void sendRedBag() {
        BackendState.Room room = liveRoom("13800001601");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001602");
        viewer.coin = 150;
        RoomPlayerNewActivity player = watch("13800001602", room);
        RedBagDialog dialog = new RedBagDialog(player, player);
        dialog.show();
        assertTrue(runUntil(() -> "100金币".equals(((android.widget.TextView) dialog.findViewById(R.id.dialog_red_bag_price1_title)).getText().toString()), 10000));
        dialog.findViewById(R.id.dialog_red_bag_price1).performClick();
        dialog.findViewById(R.id.dialog_red_bag_send).performClick();
        assertTrue(runUntil(() -> room.redbags.size() == 1, 10000));
        assertEquals(50, viewer.coin);
    }
}
