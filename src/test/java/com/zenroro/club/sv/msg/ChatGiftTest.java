/*
 * Sends the first gift in the chat's gift grid twice, confirming each send. It checks that the
 * peer's backend account recorded each gift as it arrived and that the sender was charged. It then
 * checks that the chat shows two gift rows, each ending in ×1.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatGiftTest extends AppTest {

    @Test
    public void twoGiftsPickedInTheChatArePaidReceivedAndShownAsTwoGiftRows() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002901");
        login("13800002900");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002900");
        // The balance is large enough for both sends; the check below only asks that it dropped
        // under 100000.
        me.coin = 100000;
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        runUntil(() -> false, 1000);
        tap(chat.findViewById(R.id.nim_kit_input_gift));
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView grid = gifts.findViewById(R.id.nim_kit_gift_grid);
        assertTrue(runUntil(() -> grid.getChildCount() > 0, 3000));
        reachable(grid.getChildAt(0));
        // performItemClick selects the first gift the way a tap on the item would, passing the
        // adapter's id for position 0.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        for (int sent = 1; sent <= 2; sent++) {
            tap(gifts.findViewById(R.id.nim_kit_gift_send));
            View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_tips_btn);
            runUntil(() -> confirm.getWidth() > 0, 1000);
            tap(confirm);
            // The loop counter is copied into an effectively final local so the lambda can compare
            // against this pass's count.
            int count = sent;
            assertTrue(runUntil(() -> peer.giftsReceived.size() == count && me.coin < 100000, 5000));
        }
        View list = chat.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(list).stream().filter(t -> t.startsWith("送给")).count() == 2, 3000));
        // Each of the two rows ends in " ×1", so the sends show as two single gifts rather than
        // one row of two.
        assertEquals(2, texts(list).stream().filter(t -> t.endsWith(" ×1")).count());
    }
}
