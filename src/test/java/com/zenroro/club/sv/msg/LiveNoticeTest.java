/*
 * Checks that a live-start push becomes a system notification. The anchor logs in and starts live
 * through NoticesTest.post, then a second account logs in and LocalIm delivers a custom
 * notification of type push naming the anchor's room. The test waits for exactly one posted
 * notification and compares its title, and its text, which is the anchor's nickname followed by a
 * fixed suffix.
 */
package com.zenroro.club.sv.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.netease.nimlib.sdk.LocalIm;
import com.zenroro.club.sv.AppTest;

import org.junit.Test;

import java.util.Map;

import backend.BackendState;

public class LiveNoticeTest extends AppTest {

    @Test
    public void liveStartPushBecomesANotification() {
        BackendState.Account anchor = BACKEND.state().accountByPhone("13800004001");
        login("13800004001");
        // post sends as whichever account is logged in, so the live start has to come before the
        // switch to the viewer account.
        NoticesTest.post("/live/anchor/start_live", Map.of());
        login("13800004000");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The room id in the JSON payload is the anchor's uid.
        LocalIm.receiveCustomNotification(String.valueOf(anchor.uid), "{\"type\":\"push\",\"roomid\":\"" + anchor.uid + "\"}");
        // The count must be exactly 1, so a duplicate notification fails the wait.
        assertTrue(runUntil(() -> shadowOf(manager).getAllNotifications().size() == 1, 5000));
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("直播通知", shadowOf(n).getContentTitle().toString());
        assertEquals(anchor.nickname + "开播了", shadowOf(n).getContentText().toString());
    }
}
