package com.zenroro.club.sv.live.hall;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.room.LiveRoomBase;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp")
public class LiveHallTest extends LiveRoomBase {

    private String anchorOf(BackendState.Room room) {
        return BACKEND.state().account(room.roomid).nickname;
    }

    /** Job 10: home's first show lists the rooms that are live, with their anchors' names, under the banners. */
    @Test
    public void hallListsLiveRooms() {
        String anchor = anchorOf(liveRoom("13800001001"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800001002")).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains(anchor), 10000));
        // Job 12: the room's card opens the room
        tap(root.findViewById(R.id.hall_list_item_img));
        next(RoomPlayerNewActivity.class, 5000);
        // the banners above the rooms open their pages; the second opens speed chat (job 24)
        ViewPager banners = (ViewPager) ((ViewGroup) root.findViewById(R.id.live_hall_top_banner_view)).getChildAt(0);
        assertTrue(runUntil(() -> banners.getChildCount() == 2, 5000));
        banners.setCurrentItem(0, false); // the pages turn by themselves
        tap(banners.getChildAt(0));
        next(BannerWebViewActivity.class, 5000);
        banners.setCurrentItem(1, false);
        tap(banners.getChildAt(1));
        next(NewSpeedChatActivity.class, 5000);
    }

    /** Job 10: pulling the hall's list down brings the rooms that went live since it loaded. */
    @Test
    public void pullRefreshesTheHall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800001003")).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue(texts(root).toString(), runUntil(() -> texts(root).contains("暂时没有正在进行的直播"), 10000));
        String anchor = anchorOf(liveRoom("13800001004"));
        View list = root.findViewById(R.id.live_hall_list);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, 100, 20 + i * 40, 0));
        }
        assertTrue(runUntil(() -> texts(root).contains(anchor), 10000));
    }
}
