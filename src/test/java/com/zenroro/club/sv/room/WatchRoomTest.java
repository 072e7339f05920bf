package com.zenroro.club.sv.room;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;

import backend.BackendState;

public class WatchRoomTest extends LiveRoomBase {

    /** Job 12: a viewer enters a live room, sees its anchor, and swipes on to the next live room. */
    @Test
    public void viewerEntersRoomAndSwipesToNext() {
        BackendState.Room first = liveRoom("13800001201");
        BackendState.Room second = liveRoom("13800001203");
        RoomPlayerNewActivity player = watch("13800001202", first);
        int viewer = BACKEND.state().accountByPhone("13800001202").uid;
        assertTrue(runUntil(() -> first.viewers.contains(viewer), 10000));
        assertTrue(texts(player.getWindow().getDecorView()).contains(BACKEND.state().account(first.roomid).nickname));

        ((ViewPager) player.findViewById(R.id.room_player_view_pager)).setCurrentItem(2, false);
        assertTrue(runUntil(() -> second.viewers.contains(viewer) && !first.viewers.contains(viewer), 10000));
    }
}
