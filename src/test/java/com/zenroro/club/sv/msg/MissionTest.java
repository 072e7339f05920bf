/*
 * Tests the incoming mission pop-up on the home screen. A second account asks through
 * NoticesTest.post with its own uid and token replacing the logged-in ones, and incoming scans the
 * content frame's direct children for a MissionIncomingView. The first test checks that the pop-up
 * appears, goes away when the ask is withdrawn, and reappears. It also checks the pop-up's words
 * and opacity, and that answering starts AVChatActivity toward the asker. The second test destroys
 * the screen while an ask is open and polls the backend mission record for a denial.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.mission.view.MissionIncomingView;
import com.zenroro.club.sv.msg.avchat.activity.AVChatActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MissionTest extends AppTest {

    @Test
    public void missionAskedByAnotherAccountShowsClosesWhenWithdrawnAndStartsTheCallWhenAccepted() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003801");
        // The peer logs in first so that peer.token, sent with each ask, belongs to a session; the
        // second login leaves this account as the current one.
        login("13800003801");
        Intent home = login("13800003800");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003800");
        // Opposite sexes, a coin balance and a voice price are set after login and before the
        // screen starts; 100 coins cover a price of 10.
        me.sex = 1;
        me.coin = 100;
        peer.sex = 2;
        peer.priceVoice = 10;
        ViewGroup content = Robolectric.buildActivity(HomeActivity.class, home).setup().get().findViewById(android.R.id.content);
        // Audio recording is granted before answering, since the accepted ask leads into the call
        // screen.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The same map, the peer's uid and token and type 3, goes with every ask and leave, so it
        // overrides the logged-in account's params inside post.
        Map<String, String> asPeer = Map.of("uid", String.valueOf(peer.uid), "token", peer.token, "type", "3");
        NoticesTest.post("/social/mission/ask", asPeer);
        assertTrue(runUntil(() -> incoming(content) != null, 5000));
        // Withdrawing must remove the pop-up, and a second ask must bring a new one.
        NoticesTest.post("/social/mission/leave", asPeer);
        assertTrue(runUntil(() -> incoming(content) == null, 5000));
        NoticesTest.post("/social/mission/ask", asPeer);
        assertTrue(runUntil(() -> incoming(content) != null, 5000));
        assertTrue(texts(content).stream().anyMatch(t -> t.endsWith("想和你聊天")));
        assertTrue(texts(content).containsAll(java.util.List.of("拒绝", "接听")));
        // The pop-up covers the hall under it.
        assertEquals(PixelFormat.OPAQUE, content.findViewById(R.id.mission_incoming_layout).getBackground().getOpacity());
        touch(CallTest.find(content, "接听")); // the word lies on the answer button
        // The pop-up must be gone immediately after the touch, with no wait.
        assertNull(incoming(content));
        // The accepted request calls the account that asked.
        AVChatActivity call = follow(AVChatActivity.class, 5000);
        assertFalse(call.isFinishing());
        assertEquals(String.valueOf(peer.uid), AVChatCache.getInstance().getReceiverId());
    }

    /** A mission still asking when its screen closes is turned down at the server. */
    @Test
    public void missionLeftOpenIsRefusedWhenItsScreenCloses() {
        BackendState.Account peer = BACKEND.state().accountByPhone("13800003803");
        login("13800003803");
        Intent home = login("13800003802");
        BackendState.Account me = BACKEND.state().accountByPhone("13800003802");
        me.sex = 1;
        peer.sex = 2;
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        NoticesTest.post("/social/mission/ask", Map.of("uid", String.valueOf(peer.uid), "token", peer.token, "type", "3"));
        assertTrue(runUntil(() -> incoming(content) != null, 5000));
        // The lifecycle is run down to destroy while the ask is still showing; the denial has to
        // be sent at this point.
        screen.pause().stop().destroy();
        // The mission's denied entry defaults to an empty list when it is absent, and it must come
        // to hold this account's uid.
        assertTrue(runUntil(() -> ((java.util.List<?>) BACKEND.state().mission(peer.uid).getOrDefault("denied", java.util.List.of()))
                .contains(me.uid), 5000));
    }

    private static MissionIncomingView incoming(ViewGroup content) {
        // Only direct children of the content frame are checked, not deeper descendants, and the
        // first match is returned.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof MissionIncomingView) {
                return (MissionIncomingView) child;
            }
        }
        return null;
    }
}
