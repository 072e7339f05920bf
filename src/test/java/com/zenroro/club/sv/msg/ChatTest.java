package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.widget.EditText;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h1600dp")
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

        ((EditText) chat.findViewById(R.id.nim_kit_input_text)).setText("hello27");
        chat.findViewById(R.id.nim_kit_input_send).performClick();
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("hello27")
                && me.intimacy.getOrDefault(peer.uid, 0) == 1, 5000));

        LocalIm.receiveMessage(String.valueOf(peer.uid), MsgTypeEnum.text, "reply27", null, null);
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).contains("reply27"), 3000));
        assertEquals("", ((EditText) chat.findViewById(R.id.nim_kit_input_text)).getText().toString());
    }
}
