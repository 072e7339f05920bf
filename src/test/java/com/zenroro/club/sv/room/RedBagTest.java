package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.view.redbag.RedBagDialog;
import com.zenroro.club.sv.room.view.redbag.RedBagListDialog;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RedBagTest extends LiveRoomBase {

    /** Job 16: the gift panel offers the red bag; a viewer sends one of the first size; its coins pay for it. */
    @Test
    public void sendRedBag() {
        BackendState.Room room = liveRoom("13800001601");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001602");
        viewer.coin = 150;
        RoomPlayerNewActivity player = watch("13800001602", room);
        tap(player.findViewById(R.id.live_bottom_send_gift));
        View panel = shadowOf(app()).getLatestPopupWindow().getContentView();
        ViewPager pager = panel.findViewById(R.id.live_gift_pager);
        assertTrue(runUntil(() -> pager.getAdapter() != null, 10000));
        GridView page = (GridView) pager.getChildAt(0);
        // the red bag follows the five room gifts
        tap(page.getChildAt(5));
        RedBagDialog dialog = (RedBagDialog) ShadowDialog.getLatestDialog();
        assertTrue(runUntil(() -> "100金币".equals(((android.widget.TextView) dialog.findViewById(R.id.dialog_red_bag_price1_title)).getText().toString()), 10000));
        tap(dialog.findViewById(R.id.dialog_red_bag_price1));
        tap(dialog.findViewById(R.id.dialog_red_bag_send));
        assertTrue(runUntil(() -> room.redbags.size() == 1, 10000));
        assertEquals(50, viewer.coin);
    }

    /** The sender's bags (ids 1 to count, 100 coins each) lie in the room; the viewer enters and taps the room's red bag. */
    private RedBagListDialog openBagList(BackendState.Room room, String senderPhone, int count, String viewerPhone) {
        BackendState.Account sender = BACKEND.state().accountByPhone(senderPhone);
        for (int id = 1; id <= count; id++) {
            room.redbags.add(new java.util.HashMap<>(java.util.Map.of("id", id, "uid", sender.uid, "left", 100, "count", 10,
                    "task", 0, "snatched", new java.util.ArrayList<Integer>())));
        }
        RoomPlayerNewActivity player = watch(viewerPhone, room);
        View bag = player.findViewById(R.id.room_red_bag_layout);
        assertTrue(runUntil(() -> bag.getVisibility() == View.VISIBLE, 10000));
        tap(bag);
        return (RedBagListDialog) ShadowDialog.getLatestDialog();
    }

    /** Job 16: a viewer who enters a room with a red bag opens it from the room and grabs coins. */
    @Test
    public void grabRedBag() {
        BackendState.Room room = liveRoom("13800001603");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001605");
        RedBagListDialog list = openBagList(room, "13800001604", 1, "13800001605");
        assertTrue(runUntil(() -> list.findViewById(R.id.dialog_red_bag_item_btn) != null, 10000));
        tap(list.findViewById(R.id.dialog_red_bag_item_btn));
        assertTrue(runUntil(() -> viewer.coin > 0, 10000));
        assertEquals(9, room.redbags.get(0).get("count"));
    }

    /** Job 16: with two red bags in the room, the bag on the list's second page is grabbed too. */
    @Test
    public void grabTheSecondRedBag() {
        BackendState.Room room = liveRoom("13800001606");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001608");
        RedBagListDialog list = openBagList(room, "13800001607", 2, "13800001608");
        ViewPager pages = list.findViewById(R.id.dialog_red_bag_viewpager);
        assertTrue(runUntil(() -> pages.getChildCount() == 2, 10000));
        pages.setCurrentItem(1, false);
        runUntil(() -> false, 500);
        tap(pages.getChildAt(1).findViewById(R.id.dialog_red_bag_item_btn));
        assertTrue(runUntil(() -> viewer.coin > 0, 10000));
        assertEquals(9, room.redbags.get(1).get("count"));
        assertEquals(10, room.redbags.get(0).get("count"));
    }
}
