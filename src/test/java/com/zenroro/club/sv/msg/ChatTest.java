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

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatTest extends AppTest {

    @Test
    public void typedTextIsSentChargedAndShownWithTheReply() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002701");
        login("13800002700");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002700");
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        runUntil(() -> false, 1000);
        // no dialog of the chat's own covers it
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == chat));

        // the message list fills the middle of the screen, the input bar under it
        assertTrue(chat.findViewById(R.id.nim_kit_message_list).getHeight() > chat.getWindow().getDecorView().getHeight() / 2);
        EditText input = chat.findViewById(R.id.nim_kit_input_text);
        reachable(input);
        input.setText("hello27");
        View send = chat.findViewById(R.id.nim_kit_input_send);
        runUntil(() -> send.getWidth() > 0, 1000);
        tap(send);
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("hello27")
                && me.intimacy.getOrDefault(peer.uid, 0) == 1, 5000));
        reachable(shown(chat.getWindow().getDecorView(), "hello27"));

        LocalIm.receiveMessage(String.valueOf(peer.uid), MsgTypeEnum.text, "reply27", null, null);
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("reply27"), 3000));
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
        assertEquals(View.VISIBLE, content.getVisibility());
        tap(chat.findViewById(R.id.easy_chat_default_layout));
        assertEquals(View.INVISIBLE, content.getVisibility());
    }

    /** The shown text view that reads text, or null. */
    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
