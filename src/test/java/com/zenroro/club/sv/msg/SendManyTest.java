package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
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

@Config(qualifiers = "w360dp-h1600dp")
public class SendManyTest extends AppTest {

    @Test
    public void massSendNeedsAPickedFriendAndThenOpensTheGroupChat() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800003301");
        friend.nickname = "friend33";
        login("13800003300");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003300");
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);

        FollowAndFansListActivity screen = start(FollowAndFansListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("friend33"), 5000));
        screen.findViewById(R.id.top_right_text).performClick();
        View[] friends = new View[1];
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) {
                friends[0] = f.getView();
            }
        }
        View sendMany = friends[0].findViewById(R.id.fragment_send_many_layout);
        // Mass-send mode: the back button gives way to the cancel text.
        assertTrue(runUntil(() -> screen.findViewById(R.id.top_back).getVisibility() == View.GONE, 5000));
        sendMany.performClick();
        assertEquals("请至少选择1位密友", SocialToasts.text());

        friends[0].findViewById(R.id.friend_menu).performClick();
        assertEquals("(已选1人)", ((TextView) friends[0].findViewById(R.id.fragment_send_many_num)).getText().toString());
        sendMany.performClick();
        next(SendManyActivity.class, 3000);
    }
}
