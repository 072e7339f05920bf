package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RoomGiftTest extends LiveRoomBase {

    /** Job 14: tapping the room sends a like. */
    @Test
    public void likeTheRoom() {
        BackendState.Room room = liveRoom("13800001401");
        RoomPlayerNewActivity player = watch("13800001402", room);
        assertTrue(runUntil(() -> !room.viewers.isEmpty(), 10000));
        tap(player.findViewById(R.id.room_touch_layout));
        assertTrue(runUntil(() -> room.likes == 1, 10000));
    }

    /** Job 15: a viewer picks a gift in the gift panel and sends it; the coins go to the anchor and the gift line shows in the chat. */
    @Test
    public void sendGift() {
        BackendState.Room room = liveRoom("13800001501");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001502");
        viewer.coin = 100;
        RoomPlayerNewActivity player = watch("13800001502", room);
        assertTrue(runUntil(() -> room.viewers.contains(viewer.uid), 10000));

        pickGift(player, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_tips_btn));
        assertTrue(runUntil(() -> viewer.coin == 90, 10000));
        assertEquals(10, BACKEND.state().account(room.roomid).bean);
        View list = player.findViewById(R.id.room_msg_list_view);
        assertTrue(runUntil(() -> texts(list).stream().anyMatch(t -> t.endsWith(viewer.nickname + ": 棒棒糖1")), 10000));
    }

    /** Job 15: under 背包 a viewer sends a gift they hold; it costs no coins and leaves the backpack. */
    @Test
    public void sendBackpackItem() {
        BackendState.Room room = liveRoom("13800001505");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001506");
        viewer.coin = 100;
        viewer.backpack.put(3, 1);
        RoomPlayerNewActivity player = watch("13800001506", room);
        tap(player.findViewById(R.id.live_bottom_send_gift));
        View panel = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(panel.findViewById(R.id.live_backpack_menu));
        ViewPager pager = panel.findViewById(R.id.live_backpack_pager);
        assertTrue(runUntil(() -> pager.getChildCount() > 0 && ((GridView) pager.getChildAt(0)).getChildCount() > 0, 10000));
        tap(((GridView) pager.getChildAt(0)).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_tips_btn));
        assertTrue(runUntil(() -> viewer.backpack.get(3) == 0, 10000));
        assertEquals(100, viewer.coin);
    }

    /** Job 15's rule: a gift that costs more than the coins held opens the recharge prompt and sends nothing. */
    @Test
    public void giftBeyondTheCoinsOpensRecharge() {
        BackendState.Room room = liveRoom("13800001503");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001504");
        viewer.coin = 5;
        RoomPlayerNewActivity player = watch("13800001504", room);
        pickGift(player, 1);
        next(RechargeDialogActivity.class, 5000);
        assertEquals(5, viewer.coin);
        assertEquals(0, room.score);
    }

    /** Opens the gift panel, waits for the gifts and the wallet, and taps the gift at that place of the first page. */
    private void pickGift(RoomPlayerNewActivity player, int index) {
        tap(player.findViewById(R.id.live_bottom_send_gift));
        View panel = shadowOf(app()).getLatestPopupWindow().getContentView();
        ViewPager pager = panel.findViewById(R.id.live_gift_pager);
        TextView coins = panel.findViewById(R.id.live_gold_num);
        assertTrue(runUntil(() -> pager.getAdapter() != null && coins.getText().length() > 0, 10000));
        GridView page = (GridView) pager.getChildAt(0);
        tap(page.getChildAt(index));
    }
}
