/*
 * Checks the follow and fans list screen. Its three tabs list a mutual friend, a followed account
 * and a fan, and they sit in one row above the pager. The sort word opens a menu, and back closes
 * the screen. The second test taps a friend's name to reach the chat. It then builds a fresh
 * screen on the fans tab through an extra and touches a fan's follow word, polling the backend
 * follows set. Relationships are set directly on the backend account objects after login and
 * before each screen starts.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zenroro.club.sv.msg.activity.FollowAndFansListActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FollowAndFansTest extends AppTest {

    @Test
    public void friendsFollowsAndFansTabsList() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800003201");
        BackendState.Account followed = BACKEND.state().accountByPhone("13800003202");
        BackendState.Account fan = BACKEND.state().accountByPhone("13800003203");
        // Distinct nicknames let each tab's content be recognised by its text alone.
        friend.nickname = "friend32";
        followed.nickname = "followed32";
        fan.nickname = "fan32";
        login("13800003200");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003200");
        // The friend follows both ways, the followed account only from this side, and the fan only
        // toward this account; these three shapes are what the tabs separate.
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);
        me.follows.add(followed.uid);
        fan.follows.add(me.uid);

        FollowAndFansListActivity screen = start(FollowAndFansListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("friend32"), 5000));
        // mass-send is off: no 取消; the sort icon's word opens the sort menu
        assertFalse(screen.findViewById(R.id.top_left_text).isShown());
        touch(CallTest.find(root, "排序"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The three buffers hold window locations: list for the pager, first for the first tab,
        // and at for each tab in turn. Index 1 holds the y coordinate.
        int[] list = new int[2];
        int[] first = new int[2];
        int[] at = new int[2];
        screen.findViewById(R.id.follow_and_fans_match_list_vp).getLocationInWindow(list);
        screen.findViewById(R.id.tab_close).getLocationInWindow(first);
        for (int id : new int[]{R.id.tab_close, R.id.tab_follow, R.id.tab_fans}) { // one row of tabs above the list
            View tab = screen.findViewById(id);
            reachable(tab);
            tab.getLocationInWindow(at);
            // Each tab must share the first tab's top and end at or above the pager's top. For
            // example, a tab at y 200 with height 120 passes only if the pager starts at 320 or
            // lower.
            assertTrue(at[1] == first[1] && at[1] + tab.getHeight() <= list[1]);
        }
        tap(screen.findViewById(R.id.tab_follow));
        assertTrue(runUntil(() -> texts(root).contains("followed32"), 5000));
        tap(screen.findViewById(R.id.tab_fans));
        assertTrue(runUntil(() -> texts(root).contains("fan32"), 5000));
        // Back is pressed from the first tab, and isFinishing afterwards shows that the press
        // closed the screen.
        tap(screen.findViewById(R.id.tab_close));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingAFriendsNameOpensTheChatAndAFansFollowIconFollowsBack() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800003204");
        BackendState.Account fan = BACKEND.state().accountByPhone("13800003205");
        friend.nickname = "friend32b";
        fan.nickname = "fan32b";
        login("13800003206");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003206");
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);
        fan.follows.add(me.uid);

        FollowAndFansListActivity screen = start(FollowAndFansListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("friend32b"), 5000));
        CallTest.clickText(root, "friend32b");
        next(EasyChatActivity.class, 5000);

        // the fans tab, as the Me tab's 粉丝 opens it; a fan's follow icon has its word
        View fans = Robolectric.buildActivity(FollowAndFansListActivity.class, new Intent(app(), FollowAndFansListActivity.class)
                .putExtra("fans", "3")).setup().get().getWindow().getDecorView();
        // This second screen is built directly with the extra fans set to "3", while the first
        // screen is still alive.
        assertTrue(runUntil(() -> texts(fans).contains("fan32b"), 5000));
        View row = CallTest.find(fans, "fan32b");
        // The found text view is climbed to the row that is a direct child of the ListView. The
        // follow word is then searched within this fan's row only, not in another row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        touch(CallTest.find(row, "关注"));
        // The touch counts once the fan's uid lands in this account's follows on the backend.
        assertTrue(runUntil(() -> me.follows.contains(fan.uid), 5000));
    }
}
