package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.view.wheelsurf.WheelSurfDialog;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

public class WheelSurfTest extends LiveRoomBase {

    /** Job 17: one turn of the wheel costs its price and puts the prize in the backpack. */
    @Test
    public void playTheWheelOnce() {
        BackendState.Room room = liveRoom("13800001701");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001702");
        viewer.coin = 30;
        RoomPlayerNewActivity player = watch("13800001702", room);
        WheelSurfDialog wheel = new WheelSurfDialog(player);
        wheel.showAtLocation(player.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View play = wheel.getContentView().findViewById(R.id.dialog_wheel_surf_panel_btn);
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_tips_btn).performClick();
        assertTrue(runUntil(() -> viewer.coin == 10, 10000));
        assertEquals(1, viewer.backpack.values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(1, room.wheelBao);
    }
}
