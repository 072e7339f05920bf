/*
 * Exercises the one-to-one chat screen opened through SessionLauncher. The tests cover sending
 * text, a reply arriving through LocalIm, the settings button, the default area that hides the
 * message content, and the recent-contacts strip filter. Each test logs in, starts the chat for a
 * peer uid and waits for EasyChatActivity. It then asserts on view geometry, on visible texts and
 * on backend account fields such as intimacy and follows. shown walks the view tree to find the
 * visible text view of a sent message, so that its reachability can be checked.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zenroro.club.sv.msg.activity.MsgChatSettingActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendState;

/**
 * The qualifiers fix a 360 by 640 dp screen at xxhdpi, three pixels per dp, so 1080 by 1920
 * pixels; the height and layout assertions depend on this size.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatTest extends AppTest {

    @Test
    public void typedTextIsSentChargedAndShownWithTheReply() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002701");
        login("13800002700");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002700");
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        // This constant-false wait of one second lets any dialog the screen opens on start appear
        // before the next check looks for one.
        runUntil(() -> false, 1000);
        // no dialog of the chat's own covers it
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == chat));

        // the message list fills the middle of the screen, the input bar under it
        assertTrue(chat.findViewById(R.id.nim_kit_message_list).getHeight() > chat.getWindow().getDecorView().getHeight() / 2);
        EditText input = chat.findViewById(R.id.nim_kit_input_text);
        reachable(input);
        input.setText("hello27");
        View send = chat.findViewById(R.id.nim_kit_input_send);
        // The tap is held back until the send button has been laid out with a nonzero width.
        runUntil(() -> send.getWidth() > 0, 1000);
        tap(send);
        // Success needs the text on screen and the backend intimacy for the peer to read exactly 1
        // after one sent message. getOrDefault makes an absent entry read 0 instead of failing on
        // unboxing a null.
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("hello27")
                && me.intimacy.getOrDefault(peer.uid, 0) == 1, 5000));
        // The bubble is searched among visible views only, so a hidden copy of the text does not
        // satisfy this check.
        reachable(shown(chat.getWindow().getDecorView(), "hello27"));

        // The reply arrives as an incoming text from the peer's uid, with the last two arguments
        // left null.
        LocalIm.receiveMessage(String.valueOf(peer.uid), MsgTypeEnum.text, "reply27", null, null);
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("reply27"), 3000));
        // The input field is looked up again and must be empty after the send.
        assertEquals("", ((EditText) chat.findViewById(R.id.nim_kit_input_text)).getText().toString());
        // the header's 更多 word lies on its button, which opens the chat's settings
        touch(CallTest.find(chat.getWindow().getDecorView(), "更多"));
        next(MsgChatSettingActivity.class, 3000);
    }

    /** A chat that a profile opened (no recent contact picked) closes to the default state from the default area. */
    @Test
    public void defaultAreaClosesAChatOpenedFromAProfile() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002703");
        login("13800002702");
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        View content = chat.findViewById(R.id.easy_chat_message_content);
        // The content must start VISIBLE, and after the tap it must be exactly INVISIBLE, so GONE
        // would fail the comparison.
        assertEquals(View.VISIBLE, content.getVisibility());
        tap(chat.findViewById(R.id.easy_chat_default_layout));
        assertEquals(View.INVISIBLE, content.getVisibility());
    }

    /** Job 27: the recent strip's filter still applies when the server refuses the friend list (here a login that has lapsed). */
    @Test
    public void recentFilterAppliesWhenTheFriendListIsRefused() {
        BackendState.Account friend = BACKEND.state().accountByPhone("13800002705");
        BackendState.Account stranger = BACKEND.state().accountByPhone("13800002706");
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002707");
        login("13800002704");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002704");
        // Mutual follows make this account a friend. Neither side follows the stranger, and the
        // peer whose chat is opened has sent no messages.
        me.follows.add(friend.uid);
        friend.follows.add(me.uid);
        // the strip shows each contact's unread count: 1 for the friend, 2 for the stranger
        LocalIm.receiveMessage(String.valueOf(friend.uid), MsgTypeEnum.text, "hi27", null, null);
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "psst27", null, null);
        LocalIm.receiveMessage(String.valueOf(stranger.uid), MsgTypeEnum.text, "again27", null, null);
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        View recent = chat.findViewById(R.id.easy_chat_list);
        tap(chat.findViewById(R.id.easy_chat_default_layout));
        // The friends filter runs first with a valid token. The token is replaced only before the
        // stranger pass, so the second filter is applied while the friend list is refused.
        for (int filter : new int[] {R.id.easy_chat_filter_friends, R.id.easy_chat_filter_stranger}) {
            if (filter == R.id.easy_chat_filter_stranger) {
                me.token = "lapsed";
            }
            // The filter button, and then the dialog's option, are each waited on for a laid-out
            // width before being tapped.
            runUntil(() -> chat.findViewById(R.id.easy_chat_right_filter).getWidth() > 0, 1000);
            tap(chat.findViewById(R.id.easy_chat_right_filter));
            runUntil(() -> ShadowDialog.getLatestDialog().findViewById(filter).getWidth() > 0, 1000);
            tap(ShadowDialog.getLatestDialog().findViewById(filter));
            // The strip's texts must equal the list exactly, so each filter must leave one entry
            // showing its unread count: 1 for the friend, 2 for the stranger. Any extra text fails
            // the check.
            List<String> kept = List.of(filter == R.id.easy_chat_filter_friends ? "1" : "2");
            assertTrue(runUntil(() -> texts(recent).equals(kept), 5000));
        }
    }

    /** The shown text view that reads text, or null. */
    private static View shown(View v, String text) {
        // An invisible or gone view hides its whole subtree, so the search stops here without
        // visiting its children.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so a styled or spannable text with the same
        // characters still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The ViewGroup test sits in the loop condition, so a plain view that did not match skips
        // the loop and returns null. The first match in depth-first child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
