/*
 * Exercises one-to-one calls from the chat screen and from an incoming invitation, with billing
 * checked in the backend state. Each test logs in, opens the peer's chat through SessionLauncher,
 * and follows the AVChatActivity that starts. AVChatService is built by hand and registered for
 * binding, and the AVChatManager singleton plays the far side by answering, receiving or hanging
 * up. find and clickText walk the view tree by exact text, so controls can be reached by their
 * words.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.msg.avchat.service.AVChatService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.msg.activity.AVChatBeautySettingsActivity;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zy.tianwo.chat.R;
import com.zenroro.club.sv.msg.avchat.activity.AVChatActivity;

import com.loopj.android.http.RequestParams;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.home.activity.HomeActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CallTest extends AppTest {

    @Test
    public void audioCallIsAnsweredAndHungUp() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003501");
        // The callee is priced at 10 and the caller holds 100 coins, so one billed minute leaves
        // exactly 90, the value awaited below.
        peer.sex = 2;
        peer.priceVoice = 10;
        login("13800003500");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003500");
        me.coin = 100;
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        // The condition never holds, so runUntil waits its full 1000 ms and gives the chat time to
        // load before its header is used.
        runUntil(() -> false, 1000);
        touch(find(chat.getWindow().getDecorView(), "语音")); // the chat header's voice button, by its word
        AVChatActivity call = follow(AVChatActivity.class, 5000);
        View root = call.getWindow().getDecorView();
        assertTrue(texts(root).contains("等待对方接听"));
        // the caller's ringing screen has its hang-up, neither the answer nor the talking row
        reachable(call.findViewById(R.id.chat_audio_bottom_hangup_view_icon));
        assertFalse(call.findViewById(R.id.chat_audio_bottom_recept_view).isShown() || call.findViewById(R.id.chatting_audio_hangup2).isShown());
        // The service is created directly, and its binder is registered for this intent, so a
        // bindService for AVChatService from the call screen receives this instance.
        AVChatService service = Robolectric.buildService(AVChatService.class).create().get();
        Intent bind = new Intent(call, AVChatService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(call, AVChatService.class), service.onBind(bind));
        // The peer's answer is simulated on the shared manager only after the service has been
        // bound.
        AVChatManager.getInstance().peerAnswer(true);
        // Talking: the caller pays the callee's first minute through the billing service.
        assertTrue(runUntil(() -> !texts(root).contains("等待对方接听") && me.coin == 90, 5000));
        tap(call.findViewById(R.id.chatting_audio_hangup2));
        assertTrue(runUntil(call::isFinishing, 3000));
        // The call's record shows in the chat that stayed open under the call.
        assertTrue(runUntil(() -> texts(chat.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("通话时长")), 3000));
    }

    @Test
    public void firstVideoCallGoesThroughTheBeautyPreview() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003601");
        login("13800003600");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SessionLauncher.startP2PChat(app(), String.valueOf(peer.uid), null, null);
        EasyChatActivity chat = follow(EasyChatActivity.class, 5000);
        runUntil(() -> false, 1000);
        // The video entry is found by its words and clicked through its nearest ancestor that has
        // a click listener.
        clickText(chat.getWindow().getDecorView(), "视频通话");
        AVChatBeautySettingsActivity preview = follow(AVChatBeautySettingsActivity.class, 5000);
        reachable(preview.findViewById(R.id.close_btn));
        tap(preview.findViewById(R.id.to_beauty_setting));
        // The beauty button must open a popup window over the preview.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        tap(preview.findViewById(R.id.to_avchat));
        // The content warning before each video call; the call is asked for once it closes.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        // The warning dialog is dismissed here; only after that does the call screen appear.
        ShadowDialog.getLatestDialog().dismiss();
        AVChatActivity call = follow(AVChatActivity.class, 5000);
        assertTrue(preview.isFinishing());
        assertTrue(texts(call.getWindow().getDecorView()).contains("正在等待对方接受邀请…"));
        assertFalse(call.findViewById(R.id.chat_video_bottom_recept_view).isShown());
        tap(call.findViewById(R.id.chat_video_bottom_hangup_view_icon));
        assertTrue(runUntil(call::isFinishing, 3000));
    }

    @Test
    public void incomingCallOpensFromHomeIsAnsweredAndHungUp() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003701");
        // In this test the peer is the caller, so it holds the coins, while the receiving account
        // carries the voice price.
        peer.coin = 100;
        // The peer is logged in first and the receiver second, so the receiver is the session's
        // user when HomeActivity is built.
        login("13800003701");
        Intent home = login("13800003700");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003700");
        me.priceVoice = 10;
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The other account asks the backend for the call, then places it with its rt_id in the extra.
        ImCheckResponse[] asked = new ImCheckResponse[1];
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/askforrealtime"), new RequestParams(Map.of("uid", String.valueOf(peer.uid),
                "token", peer.token, "touid", String.valueOf(me.uid), "type", "3")), new BaseJsonResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                asked[0] = (ImCheckResponse) response;
            }
        });
        runUntil(() -> asked[0] != null, 5000);
        // The invitation's extra is JSON carrying type 0 and the rt_id the backend issued above,
        // which ties the receiver's accept to this request.
        AVChatManager.getInstance().receiveCall(String.valueOf(peer.uid), AVChatType.AUDIO, "{\"type\":0,\"rt_id\":\"" + asked[0].getData().getRt_id() + "\"}");
        AVChatActivity call = follow(AVChatActivity.class, 5000);
        View root = call.getWindow().getDecorView();
        assertTrue(texts(root).contains("邀请与你语音聊天"));
        AVChatService service = Robolectric.buildService(AVChatService.class).create().get();
        Intent bind = new Intent(call, AVChatService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(call, AVChatService.class), service.onBind(bind));
        // Before the call is answered, the talking row's hang-up button is not shown.
        assertFalse(call.findViewById(R.id.chatting_audio_hangup2).isShown());
        tap(call.findViewById(R.id.chat_audio_bottom_recept_view_icon));
        // The talking panel, once the backend took accept_realtime for the call's rt_id.
        assertTrue(runUntil(() -> !texts(root).contains("接听") && texts(root).contains("举报"), 5000));
        // This time the peer ends the call, and the receiver's screen must close without a tap.
        AVChatManager.getInstance().peerHangUp();
        assertTrue(runUntil(call::isFinishing, 3000));
    }

    /** Clicks the view that holds the text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose whole text equals the
     * given string; a view is checked before its children, and children in index order.
     * contentEquals compares characters, so styled text matches too. Button and EditText are
     * TextViews and can match. Returns null when nothing matches.
     */
    public static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
