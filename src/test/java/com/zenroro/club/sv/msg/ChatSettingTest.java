/*
 * Drives the chat settings screen for a peer inside Robolectric and checks its switches against
 * the in-process backend state. The test logs in, opens the screen with the peer's uid and
 * nickname as extras, and checks that each row has a visible label. It then clicks the trailing
 * switch of the block and mute rows through switchOf and polls the logged-in account's blacks and
 * nopush sets until the backend shows each change.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.msg.activity.MsgChatSettingActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendState;

public class ChatSettingTest extends AppTest {

    @Test
    public void blockAndMuteSwitchesReachTheServer() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003101");
        login("13800003100");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003100");
        Intent intent = new Intent(app(), MsgChatSettingActivity.class)
                .putExtra("account", String.valueOf(peer.uid)).putExtra("nickname", "peer31");
        MsgChatSettingActivity screen = Robolectric.buildActivity(MsgChatSettingActivity.class, intent).setup().get();
        // The condition is constant false, so this waits out the full second and lets the screen's
        // startup work settle before the rows are inspected.
        runUntil(() -> false, 1000);
        // each switch row says what it switches
        for (int row : new int[] {R.id.chat_settings_disturb, R.id.chat_settings_black_dynamic, R.id.chat_settings_follow, R.id.chat_settings_black, R.id.chat_settings_up}) {
            ViewGroup item = screen.findViewById(row);
            assertTrue(item.isShown() && ((TextView) item.getChildAt(0)).getText().length() > 0);
        }
        // Block and mute are clicked together and awaited with one combined condition. The second
        // block click toggles block off, so the last poll expects the uid gone from blacks; nopush
        // is not checked again.
        switchOf(screen, R.id.chat_settings_black).performClick();
        switchOf(screen, R.id.chat_settings_disturb).performClick();
        assertTrue(runUntil(() -> me.blacks.contains(peer.uid) && me.nopush.contains(peer.uid), 5000));
        switchOf(screen, R.id.chat_settings_black).performClick();
        assertTrue(runUntil(() -> !me.blacks.contains(peer.uid), 5000));
    }

    /** The switch image at the right end of a settings row. */
    private static android.view.View switchOf(MsgChatSettingActivity screen, int row) {
        ViewGroup item = screen.findViewById(row);
        // The switch is picked by position, not by id: the first child is the label checked above,
        // and the last child is taken as the toggle.
        return item.getChildAt(item.getChildCount() - 1);
    }
}
