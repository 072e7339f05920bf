package com.zenroro.club.sv.live.hall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.room.LiveRoomBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class LiveHallTest extends LiveRoomBase {

    /** Job 10: the live hall lists the rooms that are live, with their anchors' names; a card opens its room. */
    @Test
    public void hallListsLiveRooms() {
        BackendState.Room room = liveRoom("13800001001");
        String anchor = BACKEND.state().account(room.roomid).nickname;
        login("13800001002");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveHallFragment hall = LiveHallFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        // as HomeFragment does when the hall first shows
        hall.showLoading();
        hall.loadBanners();
        hall.loadLiveList();
        View root = hall.getView();
        assertTrue(runUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(root).contains(anchor);
        }, 10000));
        // Job 12: the room's card opens the room
        root.findViewById(com.zy.tianwo.chat.R.id.hall_list_item_img).performClick();
        next(com.zenroro.club.sv.room.activity.RoomPlayerNewActivity.class, 5000);
    }
}
