/*
 * Tests of an anchor's live session: going live and ending it, stopping the countdown timer, and
 * what viewers do reaching the anchor's screen. goLive from LiveRoomBase logs the anchor in,
 * passes the anchor check and presses start. The room's controls live in a DialogFragment tagged
 * RoomMainDialogFragment, so its views are found through that dialog's window, not through the
 * activity. Viewer actions arrive either as messages injected through LocalIm or as backend posts
 * made with the private as helper. The app shows them once it has entered the room's chat room,
 * which most tests wait for first.
 */
package com.zenroro.club.sv.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.chatroom.ChatRoomController;

import com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoLiveTest extends LiveRoomBase {

    /** Job 23: the anchor starts a live with a title, then ends it and sees the summary. */
    @Test
    public void anchorGoesLiveAndEndsWithSummary() {
        // goLive stops waiting after 10 s even if the room has not gone live, so the assertion
        // below checks that start really took effect.
        RoomStartLiveNewActivity live = goLive("13800002301");
        BackendState.Room room = BACKEND.state().roomOf(BACKEND.state().accountByPhone("13800002301").uid);
        assertTrue(room.live);

        // The panel has its own window, so its views are looked up in the dialog's decor view.
        View panel = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("RoomMainDialogFragment")).getDialog().getWindow().getDecorView();
        tap(panel.findViewById(R.id.live_bottom_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.dialog_positive_button));
        // Polls for the summary view, which appears only after ending the live has gone through.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.end_live_summary_time) != null, 10000));
        assertFalse(room.live);
        // No viewer joined, so the summary counts 0 viewers.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("观看人数：0"));
    }

    /** Job 23: an anchor who leaves the live screen while its start countdown runs leaves no countdown timer running. */
    @Test
    public void leavingDuringTheCountdownStopsItsTimer() {
        // Threads that already exist are recorded first, so only timers started during this test
        // are counted.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        RoomStartLiveNewActivity live = goLive("13800002305");
        assertTrue(runUntil(() -> live.findViewById(R.id.room_start_live_time).isShown(), 5000));
        // onDestroy is called by reflection, directly, while the countdown is still showing.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(live, "onDestroy");
        // java.util.Timer names its threads "Timer-" plus a number by default; the test passes
        // when no new thread of that kind is left within 2 s.
        assertTrue(runUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)), 2000));
    }

    /** Job 23: live, the anchor stays on air in the room's chat room, a viewer's line shows in her chat list, a viewer's link-mic request shows that viewer, and her menu manages the room. */
    @Test
    public void viewersLineReachesTheLiveAnchor() {
        RoomStartLiveNewActivity live = goLive("13800002302");
        BackendState.Room room = BACKEND.state().roomOf(BACKEND.state().accountByPhone("13800002302").uid);
        // Messages reach the screen only after the app has entered the chat room.
        assertTrue(runUntil(() -> ChatRoomController.getInstance().isEntered(), 10000));
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800002303");
        // Injects a text line from the viewer's uid into the room's chat room, with the nickname
        // in the message's extension map.
        LocalIm.receiveChatRoomMessage(room.chatRoomid, String.valueOf(viewer.uid), MsgTypeEnum.text, "主播好", null,
                java.util.Collections.singletonMap("nickname", viewer.nickname));
        View panel = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("RoomMainDialogFragment")).getDialog().getWindow().getDecorView();
        // endsWith allows for anything the chat list puts in front of "nickname: text".
        assertTrue(runUntil(() -> texts(panel).stream().anyMatch(t -> t.endsWith(viewer.nickname + ": 主播好")), 10000));
        assertFalse(live.isFinishing());
        assertTrue(room.live);

        // a viewer's link-mic request, as the backend hands it to her, shows the viewer on the confirm dialog; she accepts it
        room.linkAsks.add(viewer.uid);
        // A custom message whose data carries the viewer's uid, nickname, age and sex, which the
        // confirm dialog displays.
        LocalIm.receiveMessage("911", MsgTypeEnum.custom, "", "{\"type\":223,\"data\":{\"account\":\"" + viewer.uid + "\",\"targetUid\":"
                + viewer.uid + ",\"tips\":\"" + viewer.uid + "\",\"nickname\":\"" + viewer.nickname + "\",\"avatar\":\"\",\"age\":20,\"sex\":2}}", null);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog, 10000));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(viewer.nickname));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lianmai_positive_button));
        // Accepting moves the viewer into the room's linked set at the backend.
        assertTrue(runUntil(() -> room.linked.contains(viewer.uid), 10000));

        // her menu's manage item opens the room's admin and muted lists
        tap(panel.findViewById(R.id.live_bottom_menu));
        // The menu is a PopupWindow, so it is found through the application shadow's latest popup.
        View menu = org.robolectric.Shadows.shadowOf(live.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(menu).containsAll(java.util.Arrays.asList("美颜", "房间管理")));
        tap(menu.findViewById(R.id.room_menu_manage));
        // No polling here: the manage dialog is expected as soon as the item is tapped.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.zenroro.club.sv.room.view.dialog.LiveRoomManagerDialog);
        // Job 19: its tabs read 管理员 and 禁言列表, and a touch on each word turns to its list
        Dialog manager = ShadowDialog.getLatestDialog();
        androidx.viewpager.widget.ViewPager pages = manager.findViewById(R.id.live_room_manager_viewpager);
        android.widget.TextView admins = manager.findViewById(R.id.live_room_manager_list), muted = manager.findViewById(R.id.live_room_manager_chat_list);
        // Both tab labels are joined with a space and checked in a single comparison.
        assertEquals("管理员 禁言列表", admins.getText() + " " + muted.getText());
        touch(muted);
        // The muted list is page 1; touching the admin label below turns back to page 0.
        assertTrue(runUntil(() -> pages.getCurrentItem() == 1, 1000));
        touch(admins);
        assertTrue(runUntil(() -> pages.getCurrentItem() == 0, 1000));
    }

    /** Jobs 12, 15, 16, 21: what viewers do at the backend reaches the live anchor's room screen through its chat room. */
    @Test
    public void whatViewersDoReachesTheLiveAnchor() {
        BackendState.Account a = BACKEND.state().accountByPhone("13800002311");
        BackendState.Account b = BACKEND.state().accountByPhone("13800002312");
        // Both viewers log in so they have tokens for the posts made with as().
        login("13800002311");
        login("13800002312");
        // These coins pay for the gifts and the red bag sent below.
        a.coin = 100;
        b.coin = 150;
        RoomStartLiveNewActivity live = goLive("13800002310");
        BackendState.Room room = BACKEND.state().roomOf(BACKEND.state().accountByPhone("13800002310").uid);
        // A second live room lets b move out of this one; afterwards the top user list must hold
        // exactly one viewer.
        BackendState.Room elsewhere = liveRoom("13800002313");
        assertTrue(runUntil(() -> ChatRoomController.getInstance().isEntered(), 10000));
        as(a, "/live/room/user_chatroom_info", "roomid", room.roomid);
        as(b, "/live/room/user_chatroom_info", "roomid", room.roomid);
        as(a, "/live/gift/sendGift", "tuid", room.roomid, "giftId", 1, "giftNum", 1);
        as(a, "/live/gift/sendGift", "tuid", room.roomid, "giftId", 2, "giftNum", 1);
        as(a, "/live/fans/follow", "follow_uid", room.roomid);
        // Price 1 and task 0 are passed as they stand to the red bag endpoint.
        as(b, "/live/redbag/send", "roomid", room.roomid, "priceid", 1, "taskid", 0);
        as(a, "/live/linkmic/ask", "roomid", room.roomid);
        as(b, "/live/room/user_chatroom_info", "roomid", elsewhere.roomid);
        View panel = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("RoomMainDialogFragment")).getDialog().getWindow().getDecorView();
        // Every expected line must be the end of some text on the panel before 10 s pass.
        assertTrue(runUntil(() -> java.util.stream.Stream.of(a.nickname + ": 玫瑰1", a.nickname + ": 棒棒糖1", a.nickname + ": 关注了主播",
                "人气红包开抢了！点我>>", "1 人").allMatch(line -> texts(panel).stream().anyMatch(t -> t.endsWith(line))), 10000));
        assertTrue(panel.findViewById(R.id.room_red_bag_layout).isShown());
        assertTrue(runUntil(() -> ((androidx.recyclerview.widget.RecyclerView) panel.findViewById(R.id.live_top_user_layout)).getAdapter().getItemCount() == 1, 5000));
        assertTrue(runUntil(() -> panel.findViewById(R.id.room_lianmai_list_layout).isShown(), 5000));
    }

    /** Posts to the backend as that account's app does. */
    private static void as(BackendState.Account who, String path, Object... keysAndValues) {
        // The map starts with the account's uid and token and is copied into a HashMap because
        // Map.of is immutable.
        java.util.Map<String, String> params = new java.util.HashMap<>(java.util.Map.of("uid", String.valueOf(who.uid), "token", who.token));
        // Arguments are read as key/value pairs; an odd count makes the last key reach past the
        // array's end.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
        // The post itself goes through the helper shared with NoticesTest.
        com.zenroro.club.sv.msg.NoticesTest.post(path, params);
    }

    /** Job 21: two viewers ask the live anchor for link-mic and her list shows both faces; her 拒绝 takes a viewer off the asks and the list. */
    @Test
    public void refusedLinkMicRequestLeavesTheAsks() {
        // Both viewers log in so they hold tokens for their asks.
        login("13800002105");
        login("13800002106");
        BackendState.Account viewer = BACKEND.state().accountByPhone("13800002105");
        BackendState.Account other = BACKEND.state().accountByPhone("13800002106");
        RoomStartLiveNewActivity live = goLive("13800002104");
        BackendState.Room room = BACKEND.state().roomOf(BACKEND.state().accountByPhone("13800002104").uid);
        assertTrue(runUntil(() -> ChatRoomController.getInstance().isEntered(), 10000));
        // The other viewer asks first, so the refused viewer's face is the second row of the list.
        as(other, "/live/linkmic/ask", "roomid", room.roomid);
        as(viewer, "/live/linkmic/ask", "roomid", room.roomid);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog, 10000));
        assertTrue(room.linkAsks.contains(viewer.uid));
        View panel = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("RoomMainDialogFragment")).getDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView asks = panel.findViewById(R.id.room_lianmai_list_view);
        // Two children, with the second starting below the first and ending inside the list, means
        // each face has its own row.
        assertTrue(runUntil(() -> asks.getChildCount() == 2 && asks.getChildAt(1).getTop() >= asks.getChildAt(0).getBottom()
                && asks.getChildAt(1).getBottom() <= asks.getHeight(), 5000)); // each face in its own row, both inside the list
        View refuse = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lianmai_negative_button);
        // The result is ignored; this only gives the refuse button a chance to lay out before it
        // is tapped.
        runUntil(() -> refuse.getWidth() > 0, 1000);
        tap(refuse);
        assertTrue(runUntil(() -> !room.linkAsks.contains(viewer.uid), 5000));
        // After the refusal only the other viewer's ask remains in the list.
        assertTrue(runUntil(() -> asks.getAdapter().getItemCount() == 1, 5000));
    }
}
