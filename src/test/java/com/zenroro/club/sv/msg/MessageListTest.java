/*
 * Tests the message list, both as MessageFragment hosted in a bare AppCompatActivity and as the
 * messages tab of HomeActivity. Incoming texts are injected through LocalIm, and the assertions
 * read the visible texts. They check a friend's row with its nickname, last message and unread
 * count, and that strangers fold into one entry. They also check that conversations still show
 * when the login token has lapsed, and that the strangers entry and the 匹配好友 button open their
 * screens.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.message.MessageFragment;
import com.zenroro.club.sv.msg.activity.IMStrangerActivity;
import com.zenroro.club.sv.msg.activity.MatchFriendsListActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MessageListTest extends AppTest {

    @Test
    public void friendsMessageShowsWithUnreadCountAndStrangersFold() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800002801");
        BackendState.Account stranger = BACKEND.state().accountByPhone("13800002802");
        friend.nickname = "friend28";
        stranger.nickname = "stranger28";
        login("13800002800");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002800");
        // Mutual follows make the first account a friend. The stranger has no relation, and that
        // is what folds it.
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);
        // Both names are given to LocalIm as well as to the backend, so a missing stranger name in
        // the list comes from the fold and not from missing user info.
        LocalIm.putUserInfo(String.valueOf(friend.uid), friend.nickname, "");
        LocalIm.putUserInfo(String.valueOf(stranger.uid), stranger.nickname, "");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the messages
        // arrive and before getView is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Messages are received after the fragment is attached, so the list has to update while it
        // is showing.
        LocalIm.receiveMessage(String.valueOf(friend.uid), MsgTypeEnum.text, "hi28", null, null);
        LocalIm.receiveMessage(String.valueOf(friend.uid), MsgTypeEnum.text, "again28", null, null);
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "psst28", null, null);

        View root = fragment.getView();
        // 2 is the friend's unread count from its two messages, and again28 is the later of them,
        // expected as the last message.
        assertTrue(runUntil(() -> texts(root).containsAll(List.of("friend28", "again28", "2")), 5000));
        List<String> shown = texts(root);
        // the stranger folds into the strangers' entry, which shows the last message
        assertTrue(!shown.contains("stranger28") && shown.contains("psst28"));
    }

    /** Job 28: when the server refuses the friend list (here a login that has lapsed), the conversations still show. */
    @Test
    public void conversationsShowWhenTheFriendListIsRefused() {
        BackendState.Account stranger = BACKEND.state().accountByPhone("13800002806");
        login("13800002805");
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "still28", null, null);
        // The token is invalidated after the message arrives and before the fragment exists, so
        // the fragment's first friend list request is refused.
        BACKEND.state().accountByPhone("13800002805").token = "lapsed";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(runUntil(() -> texts(fragment.getView()).contains("still28"), 5000));
    }

    @Test
    public void strangersEntryAndMessagesTabShowTheUnreadCount() {
        BackendState.Account stranger = BACKEND.state().accountByPhone("13800002804");
        // login returns the Intent that starts HomeActivity for the logged-in account.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800002803")).setup().get();
        // The messages tab is opened before the messages arrive, so the counts have to update on
        // screen.
        tap(home.findViewById(R.id.home_tab_msg));
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "psst28", null, null);
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "again28", null, null);

        View root = home.getWindow().getDecorView();
        // 消息(2) is the tab label with the total unread count, 2 here from the two stranger
        // messages.
        assertTrue(runUntil(() -> texts(root).containsAll(List.of("again28", "2", "消息(2)")), 5000));
        // the strangers' entry opens the strangers' list; 匹配好友 opens the matched friends
        ListView list = home.findViewById(R.id.message_list);
        View row = CallTest.find(root, "again28");
        // The loop climbs from the text to the list's direct child, because getPositionForView and
        // performItemClick take the row view, not a view inside it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        reachable(row);
        // Item id 0 is passed; the click is identified by its position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        next(IMStrangerActivity.class, 3000);
        tap(home.findViewById(R.id.message_match_friends));
        next(MatchFriendsListActivity.class, 3000);
    }
}
