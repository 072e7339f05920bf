package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WheelSurfTest extends LiveRoomBase {

    /** Job 17: each turn of the wheel costs its price, stops on its prize and puts it in the backpack; then the wheel turns again. */
    @Test
    public void playTheWheelTwice() {
        BackendState.Room room = liveRoom("13800001701");
        room.wheelBao = 100;
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001702");
        viewer.coin = 50;
        RoomPlayerNewActivity player = watch("13800001702", room);
        // a viewer's room offers the wheel through the gift of its full treasure
        View bao = player.findViewById(R.id.room_wheel_surf_bao_gift_layout);
        assertTrue(runUntil(() -> bao.isShown(), 10000));
        tap(bao);
        View play = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_wheel_surf_panel_btn);
        for (int turn = 1; turn <= 2; turn++) {
            int coins = 50 - 20 * turn;
            touch(play);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_tips_btn));
            assertTrue(runUntil(() -> viewer.coin == coins, 10000));
            assertTrue(runUntil(() -> String.valueOf(toast()).startsWith("恭喜获得"), 30000));
            ShadowToast.reset();
        }
        assertEquals(2, viewer.backpack.values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(102, room.wheelBao);
    }

    /** Job 17: the treasure box that the room holds pays its coins to the viewer who opens it. */
    @Test
    public void openTheTreasureBox() {
        BackendState.Room room = liveRoom("13800001703");
        room.boxSign = "box-1";
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001704");
        viewer.coin = 5;
        RoomPlayerNewActivity player = watch("13800001704", room);
        ViewGroup boxes = player.findViewById(R.id.room_box_layout);
        assertTrue(runUntil(() -> boxes.getChildCount() == 1, 10000));
        tap(boxes.getChildAt(0));
        TextView prize = player.findViewById(R.id.room_box_win_coin);
        assertTrue(runUntil(() -> viewer.coin > 5, 10000));
        assertTrue(runUntil(() -> String.valueOf(viewer.coin - 5).equals(prize.getText().toString()), 10000));
    }
}
