/*
 * Checks what the chat screen shows for messages sent and received. Messages from the peer are
 * injected with LocalIm.receiveMessage. Topics and pictures go through the screen's own dialog and
 * picker result. Deletion goes through the long-tap popup, and then the chat is opened again with
 * the same accounts. openChat, thumb and CallTest.find read the view tree, and each check waits
 * through runUntil.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendState;

@Config(qualifiers = "w360dp-h2400dp")
public class ChatMessagesTest extends AppTest {

    /**
     * Logs in as the given phone, opens the chat with the peer, and waits a fixed 1000 ms so the
     * screen settles before messages arrive.
     */
    private EasyChatActivity openChat(String me, BackendState.Account peer) {
        login(me);
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        runUntil(() -> false, 1000);
        return chat;
    }

    @Test
    public void truthBurnEmojiAndCardMessagesShowAndTheListGoesOn() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003001");
        EasyChatActivity chat = openChat("13800003000", peer);
        String from = String.valueOf(peer.uid);
        // This feed template is shared by the comment and gift-on-post attachments; String.format
        // fills in the post text, so each card carries its own marker.
        String feed = "\"feed\":{\"dynamic_id\":\"1\",\"type\":\"pic\",\"content\":\"%s\",\"imgs\":[{\"url\":\"http://127.0.0.1:9/p.jpg\"}]}";
        // There is one attachment per custom type, and each carries a unique marker text that the
        // final assertion looks for.
        String[] attachments = {
                "{\"type\":5,\"data\":{\"agreeId\":1,\"question\":\"truth30\",\"answers\":[{\"code\":1,\"content\":\"yes30\"}],\"tips\":\"tips30\"}}",
                "{\"type\":4,\"data\":{\"questionId\":2,\"question\":\"dare30\",\"answers\":[{\"code\":1,\"content\":\"go30\"}]}}",
                "{\"type\":7,\"data\":{\"content\":\"burn30\",\"time\":60}}",
                "{\"type\":8,\"data\":{\"url\":\"http://127.0.0.1:9/a.aac\",\"duration\":3000,\"time\":60}}",
                "{\"type\":9,\"data\":{\"url\":\"http://127.0.0.1:9/a.jpg\",\"time\":60}}",
                "{\"type\":51,\"data\":{\"msg\":\"topic30\"}}",
                "{\"type\":100,\"data\":{\"bqmm_content\":{\"type\":2,\"contentArray\":\"[[\\\"emoji30\\\",\\\"0\\\"]]\"}}}",
                "{\"type\":400,\"data\":{\"bqmm_content\":{\"type\":2,\"contentArray\":\"comment30\"}," + String.format(feed, "post30") + "}}",
                "{\"type\":401,\"data\":{\"giftID\":\"1\",\"giftNum\":1,\"bean\":10,\"giftName\":\"rose30\",\"pic\":\"http://127.0.0.1:9/g.webp\"," + String.format(feed, "giftpost30") + "}}",
        };
        // The burn timers read the server's time on the host's clock, which moves only as the looper idles: catch it up.
        long lag = System.currentTimeMillis() - (SystemClock.elapsedRealtime() + WechatAppIds.lastLoginTime - WechatAppIds.lastSyncTime);
        // The looper idles for the lag plus 1000 ms; a negative lag is clamped to 0, so the idle
        // is never under 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(lag, 0) + 1000));
        for (String attachment : attachments) {
            LocalIm.receiveMessage(from, MsgTypeEnum.custom, "", attachment, null);
        }
        // A plain text follows every custom message; seeing after30 shows that the list kept
        // rendering past them all.
        LocalIm.receiveMessage(from, MsgTypeEnum.text, "after30", null, null);
        View root = chat.getWindow().getDecorView();
        assertTrue(runUntil(() -> texts(root).containsAll(List.of("truth30", "yes30", "dare30", "go30", "burn30",
                "话题", "topic30", "emoji30", "comment30", "post30", "rose30 ×1", "giftpost30", "after30")), 5000));
    }

    /** Job 30: a topic chosen from the chat's 话题 shows as a topic row in the chat, as does one that the other side sends. */
    @Test
    public void topicsShowAsTopicRowsOnBothSides() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003004");
        // The peer logs in once before openChat logs in the other account, which then owns the
        // chat.
        login("13800003004");
        EasyChatActivity chat = openChat("13800003005", peer);
        View root = chat.getWindow().getDecorView();
        tap(chat.findViewById(R.id.nim_kit_input_topic));
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView list = topics.findViewById(R.id.dialog_avchat_huati_recyclerview);
        // At least two topics are needed: this side sends the first, and the second's text is what
        // the peer's send is expected to show.
        assertTrue(runUntil(() -> list.getChildCount() > 1, 3000));
        TextView first = list.getChildAt(0).findViewById(R.id.avchat_huati_item_text);
        String mine = first.getText().toString();
        String theirs = ((TextView) list.getChildAt(1).findViewById(R.id.avchat_huati_item_text)).getText().toString();
        tap(first);
        assertTrue(runUntil(() -> !topics.isShowing() && CallTest.find(root, mine) != null, 5000));
        // The peer sends topic id 2 through the backend's topic endpoint; the wait below expects
        // the list's second row text to appear.
        NoticesTest.post("/social/topic/send", Map.of("uid", String.valueOf(peer.uid), "token", peer.token,
                "tuid", String.valueOf(BACKEND.state().accountByPhone("13800003005").uid), "id", "2"));
        assertTrue(runUntil(() -> CallTest.find(root, theirs) != null, 5000));
        // Both sides' topics must sit in the topic-row text view, not in a plain text bubble.
        assertEquals(R.id.message_item_huati_content_text, CallTest.find(root, mine).getId());
        assertEquals(R.id.message_item_huati_content_text, CallTest.find(root, theirs).getId());
    }

    @Test
    public void pictureFromTheAlbumShowsAsAPicture() throws Exception {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800002702");
        EasyChatActivity chat = openChat("13800002703", peer);
        View root = chat.getWindow().getDecorView();
        CallTest.clickText(root, "相册");
        // Clicking 相册 starts an activity for a result, and its intent names the file_path the
        // picture is written to.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File picture = new File(pick.intent.getStringExtra("file_path"));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 JPEG is written to that path before the result comes back, so the chat
            // has a real image file to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", picture.getPath()));
        assertTrue(runUntil(() -> thumb(root) != null && thumb(root).getDrawable() != null, 5000));
        // The file name must not appear among the texts; the message shows as a picture, not as a
        // named file.
        assertFalse(texts(root).toString().contains(picture.getName()));
    }

    /**
     * Depth-first search for the first MsgThumbImageView that is shown, meaning it and all its
     * ancestors are visible. Views that are not groups end the loop at once. Returns null when
     * none is found.
     */
    private static ImageView thumb(View v) {
        if (v instanceof MsgThumbImageView && v.isShown()) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = thumb(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A message deleted from its long-tap menu stays gone when the chat opens again. */
    @Test
    public void deletedMessageStaysGoneWhenTheChatOpensAgain() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003006");
        EasyChatActivity chat = openChat("13800003007", peer);
        String from = String.valueOf(peer.uid);
        LocalIm.receiveMessage(from, MsgTypeEnum.text, "del30", null, null);
        LocalIm.receiveMessage(from, MsgTypeEnum.text, "keep30", null, null);
        View root = chat.getWindow().getDecorView();
        assertTrue(runUntil(() -> CallTest.find(root, "keep30") != null, 5000));
        View bubble = CallTest.find(root, "del30");
        // The text view may not handle long taps itself, so the loop climbs parents until one's
        // performLongClick returns true. This needs such an ancestor to exist.
        while (!bubble.performLongClick()) {
            bubble = (View) bubble.getParent();
        }
        // The delete entry lives in the latest popup window that the long tap opened; its width
        // turns positive once it is laid out.
        View delete = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_long_click_item_delete_message);
        assertTrue(runUntil(() -> delete.getWidth() > 0, 2000));
        tap(delete);
        assertTrue(runUntil(() -> CallTest.find(root, "del30") == null, 3000));
        // The chat is finished and opened again with the same accounts, and after the reload
        // keep30 must show while del30 stays absent.
        chat.finish();
        View again = openChat("13800003007", peer).getWindow().getDecorView();
        assertTrue(runUntil(() -> CallTest.find(again, "keep30") != null, 5000));
        assertNull(CallTest.find(again, "del30"));
    }
}
