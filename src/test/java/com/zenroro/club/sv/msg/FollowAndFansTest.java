package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.msg.activity.FollowAndFansListActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h1600dp")
public class FollowAndFansTest extends AppTest {

    @Test
    public void friendsFollowsAndFansTabsList() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800003201");
        BackendState.Account followed = BACKEND.state().accountByPhone("13800003202");
        BackendState.Account fan = BACKEND.state().accountByPhone("13800003203");
        friend.nickname = "friend32";
        followed.nickname = "followed32";
        fan.nickname = "fan32";
        login("13800003200");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003200");
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);
        me.follows.add(followed.uid);
        fan.follows.add(me.uid);

        FollowAndFansListActivity screen = start(FollowAndFansListActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).contains("friend32"), 5000));
        screen.findViewById(R.id.tab_follow).performClick();
        assertTrue(runUntil(() -> texts(root).contains("followed32"), 5000));
        screen.findViewById(R.id.tab_fans).performClick();
        assertTrue(runUntil(() -> texts(root).contains("fan32"), 5000));
    }
}
