package com.zenroro.club.sv.live.hall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.room.LiveRoomBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class FollowRoomsTest extends LiveRoomBase {

    /** Job 11: the followed tab lists the live rooms of the hosts one follows, and not the others'. */
    @Test
    public void followedTabListsFollowedHostsRooms() {
        BackendState.Room followed = liveRoom("13800001101");
        BackendState.Room other = liveRoom("13800001102");
        String followedName = BACKEND.state().account(followed.roomid).nickname;
        String otherName = BACKEND.state().account(other.roomid).nickname;
        login("13800001103");
        BACKEND.state().accountByPhone("13800001103").follows.add(followed.roomid);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FollowFragment tab = FollowFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.loadFollow();
        View root = tab.getView();
        assertTrue(runUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(root).contains(followedName);
        }, 10000));
        assertFalse(texts(root).subList(0, texts(root).indexOf(followedName) + 1).contains(otherName));
    }
}
