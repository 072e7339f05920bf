/*
 * Drives the follow-and-fans screen through mass sending against the test backend, whose account
 * records are changed in place and read by the app on login and on each screen load. Two accounts
 * are made to follow each other before the screen starts, so the friend appears in the friends
 * tab. The top-right text then switches that tab into mass-send mode. Sending with nobody picked
 * must only raise a toast, while sending after one pick must start SendManyActivity.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.fragment.friends.FriendsFragment;
import com.zenroro.club.sv.msg.activity.FollowAndFansListActivity;
import com.zenroro.club.sv.msg.activity.SendManyActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SendManyTest extends AppTest {

    @Test
    public void massSendNeedsAPickedFriendAndThenOpensTheGroupChat() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800003301");
        friend.nickname = "friend33";
        login("13800003300");
        // mass-send is offered to women (account type 2), as the next login tells
        BACKEND.state().accountByPhone("13800003300").sex = 2;
        login("13800003300");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003300");
        // Both follow lists are set after login but before the screen starts, so its first load
        // already sees the pair as mutual.
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);

        FollowAndFansListActivity screen = start(FollowAndFansListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("friend33"), 5000));
        tap(screen.findViewById(R.id.top_right_text));
        View[] friends = new View[1];
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) {
                friends[0] = f.getView();
            }
        }
        View sendMany = friends[0].findViewById(R.id.fragment_send_many_layout);
        // Mass-send mode: the back button gives way to the cancel text, and the send button shows under the list.
        assertTrue(runUntil(() -> screen.findViewById(R.id.top_back).getVisibility() == View.GONE, 5000));
        assertFalse(friends[0].findViewById(R.id.no_content_img).isShown());
        touch(CallTest.find(sendMany, "群发"));
        assertEquals("请至少选择1位密友", SocialToasts.text());

        // Tapping the friend's row picks it, and the count label must then show one person chosen.
        tap(friends[0].findViewById(R.id.friend_menu));
        assertEquals("(已选1人)", ((TextView) friends[0].findViewById(R.id.fragment_send_many_num)).getText().toString());
        touch(CallTest.find(sendMany, "群发"));
        next(SendManyActivity.class, 3000);
    }
}
