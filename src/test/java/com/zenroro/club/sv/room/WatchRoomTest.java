package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;

import org.junit.Test;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WatchRoomTest extends LiveRoomBase {

    /** Job 12: a viewer enters a live room, sees its anchor, follows the anchor there, swipes on to the next live room and back down to the first. */
    @Test
    public void viewerEntersRoomAndSwipesToNext() {
        BackendState.Room first = liveRoom("13800001201");
        BackendState.Room second = liveRoom("13800001203");
        RoomPlayerNewActivity player = watch("13800001202", first);
        int viewer = BACKEND.state().accountByPhone("13800001202").uid;
        assertTrue(runUntil(() -> first.viewers.contains(viewer), 10000));
        assertTrue(texts(player.getWindow().getDecorView()).contains(BACKEND.state().account(first.roomid).nickname));
        // Job 18: the room's 关注 follows the anchor, says so and leaves the room's bar
        android.view.View follow = player.findViewById(com.zy.tianwo.chat.R.id.livefollow);
        assertTrue(runUntil(follow::isShown, 5000));
        tap(follow);
        assertTrue(runUntil(() -> "关注成功".equals(toast()), 5000));
        assertTrue(BACKEND.state().account(viewer).follows.contains(first.roomid));
        assertFalse(follow.isShown());

        swipe(player, true);
        assertTrue(runUntil(() -> second.viewers.contains(viewer) && !first.viewers.contains(viewer), 10000));
        assertTrue(runUntil(() -> texts(player.getWindow().getDecorView()).contains(BACKEND.state().account(second.roomid).nickname), 10000));
        swipe(player, false);
        assertTrue(runUntil(() -> first.viewers.contains(viewer) && !second.viewers.contains(viewer), 10000));
        assertTrue(runUntil(() -> texts(player.getWindow().getDecorView()).contains(BACKEND.state().account(first.roomid).nickname), 10000));
    }

    /** Job 12: a viewer whom the room's online list holds at a lower score than the room gives them on entering stays in that list. */
    @Test
    public void viewerListedLowerStaysInTheOnlineList() {
        BackendState.Room room = liveRoom("13800001204");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800001205");
        room.rank.put(viewer.uid, 10);
        room.score = 50;
        room.viewers.add(viewer.uid); // still listed from an earlier visit
        RoomPlayerNewActivity player = watch("13800001205", room);
        androidx.recyclerview.widget.RecyclerView online = player.findViewById(com.zy.tianwo.chat.R.id.live_top_user_layout);
        runUntil(() -> false, 2000);
        assertEquals(1, online.getAdapter().getItemCount());
    }
}
