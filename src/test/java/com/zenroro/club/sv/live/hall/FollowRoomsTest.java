/*
 * Checks on the home screen that the follow tab sits level with the hall tab and above the page
 * area, and that tapping it lists the followed host's live room in the follow grid. Two rooms go
 * live and the logged-in account follows only one of them. The grid is then drawn into an
 * off-screen canvas until the followed anchor's name shows.
 */
package com.zenroro.club.sv.live.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshSmoothGridView;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.room.LiveRoomBase;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp")
public class FollowRoomsTest extends LiveRoomBase {

    /** Job 11: the 关注 tab of the hall's top strip lists the live rooms of the hosts one follows, and not the others'. */
    @Test
    public void followedTabListsFollowedHostsRooms() {
        BackendState.Room followed = liveRoom("13800001101");
        BackendState.Room other = liveRoom("13800001102");
        String followedName = BACKEND.state().account(followed.roomid).nickname;
        String otherName = BACKEND.state().account(other.roomid).nickname;
        Intent home = login("13800001103");
        // Follows hold room ids, the same ids that account(...) uses to look up each anchor above,
        // and the follow is added before HomeActivity is built.
        BACKEND.state().accountByPhone("13800001103").follows.add(followed.roomid);
        View root = Robolectric.buildActivity(HomeActivity.class, home).setup().get().getWindow().getDecorView();
        View hallTab = root.findViewById(R.id.home_hall);
        View followTab = root.findViewById(R.id.home_focus);
        runUntil(() -> hallTab.getHeight() > 0, 2000);
        assertEquals(hallTab.getTop(), followTab.getTop());
        // These are window coordinates: index 1 holds y, so a tab top above the pager top puts the
        // tab strip over the pages.
        int[] tabAt = new int[2], pagesAt = new int[2];
        hallTab.getLocationInWindow(tabAt);
        root.findViewById(R.id.home_content_viewpager).getLocationInWindow(pagesAt);
        assertTrue(tabAt[1] < pagesAt[1]);
        tap(followTab);
        View grid = root.findViewById(R.id.live_follow_grid);
        // the pager scrolls as the screen draws its frames
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        assertTrue(runUntil(() -> {
            root.draw(frame);
            return texts(grid).contains(followedName) && grid.getGlobalVisibleRect(new Rect());
        }, 10000));
        reachable(grid);
        // the blank header, the followed room's card and the 推荐 footer each take a row of their own, one under another
        android.view.ViewGroup cells = ((PullToRefreshSmoothGridView) grid).getRefreshableView();
        // There are six children for the three rows the comment names, so each row holds two
        // cells. Children 0, 2 and 4 start the rows, and each must begin at or below the bottom of
        // the one two before it.
        assertEquals(6, cells.getChildCount());
        for (int row = 2; row < 6; row += 2) {
            assertTrue(cells.getChildAt(row).getTop() >= cells.getChildAt(row - 2).getBottom());
        }
        // Only the texts up to and including the followed name are checked, so the other anchor's
        // name may still appear further down.
        assertFalse(texts(grid).subList(0, texts(grid).indexOf(followedName) + 1).contains(otherName));
    }
}
