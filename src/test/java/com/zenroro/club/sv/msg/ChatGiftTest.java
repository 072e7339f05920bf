package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h1600dp")
public class ChatGiftTest extends AppTest {

    @Test
    public void giftPickedInTheChatIsPaidAndReceived() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002901");
        login("13800002900");
        BackendState.Account me = BACKEND.state().accountByPhone("13800002900");
        me.coin = 100000;
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        runUntil(() -> false, 1000);
        chat.findViewById(R.id.nim_kit_input_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView grid = gifts.findViewById(R.id.nim_kit_gift_grid);
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 3000));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        gifts.findViewById(R.id.nim_kit_gift_send).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_gift_tips_btn).performClick();
        assertTrue(runUntil(() -> peer.giftsReceived.size() == 1 && me.coin < 100000, 5000));
    }
}
