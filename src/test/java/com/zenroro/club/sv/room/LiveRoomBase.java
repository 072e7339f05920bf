package com.zenroro.club.sv.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.sv.AppTest;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.anchor.AnchorLiveHelper;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.chatroom.ChatRoomController;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity;
import com.zy.tianwo.chat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.ref.WeakReference;
import java.time.Duration;

import backend.BackendState;

/** What the room tests share: a device on Wi-Fi, an anchor who may go live, a live room arranged in the backend. */
public abstract class LiveRoomBase extends AppTest {

    private final java.util.List<BackendState.Room> arranged = new java.util.ArrayList<>();

    /** The rooms that a test put live go off air, and the app leaves its chat room, so the next test's hall and chat room are its own. */
    @org.junit.After
    public void endArrangedRooms() {
        ChatRoomController.getInstance().leave();
        for (BackendState.Room room : arranged) {
            room.live = false;
            room.viewers.clear();
        }
    }

    protected void onWifi() {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text of the latest toast, which the app shows through its own toast view. */
    protected static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** An account that has given its real name, video show and QQ, so the anchor check lets it go live. */
    protected BackendState.Account anchor(String phone) {
        BackendState.Account anchor = BACKEND.state().accountByPhone(phone);
        anchor.realname = "张三";
        anchor.videoUrl = BACKEND.url() + "/v.mp4";
        anchor.qq = "12345";
        return anchor;
    }

    /** Logs the anchor in, opens the start-live screen through the anchor check and presses start. */
    protected RoomStartLiveNewActivity goLive(String phone) {
        BackendState.Account anchor = anchor(phone);
        arranged.add(BACKEND.state().roomOf(anchor.uid));
        login(phone);
        onWifi();
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorLiveHelper.checkAnchor(new WeakReference<>(from));
        RoomStartLiveNewActivity live = follow(RoomStartLiveNewActivity.class, 10000);
        tap(live.findViewById(R.id.tolive_btn1));
        runUntil(() -> BACKEND.state().roomOf(anchor.uid).live, 10000);
        return live;
    }

    /** Lets the screen lay out what just opened, then taps the view as AppTest does. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.tap(v);
    }

    /** Drags a finger up (or down) the middle of the screen, over some 100 ms, as a viewer swipes to the next (or previous) room. */
    protected static void swipe(Activity screen, boolean up) {
        View root = screen.getWindow().getDecorView();
        float x = root.getWidth() * 0.5f;
        float from = root.getHeight() * (up ? 0.6f : 0.4f);
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 6 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    x, from + root.getHeight() * (up ? -0.08f : 0.08f) * i, 0));
        }
        // Robolectric draws no frames; the screen's frames are what move a flung pager on to its page
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(frame);
        }
    }

    /** A live room of another account, as the backend holds it after that anchor pressed start. */
    protected BackendState.Room liveRoom(String anchorPhone) {
        BackendState.Room room = BACKEND.state().roomOf(anchor(anchorPhone).uid);
        arranged.add(room);
        room.live = true;
        room.startTime = System.currentTimeMillis();
        return room;
    }

    /** Logs the viewer in and opens the room the way the hall and the links do. */
    protected RoomPlayerNewActivity watch(String viewerPhone, BackendState.Room room) {
        login(viewerPhone);
        onWifi();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BackendState.Account anchor = BACKEND.state().account(room.roomid);
        HallMasterData data = new HallMasterData();
        data.setRoomid(room.roomid);
        data.setNickname(anchor.nickname);
        data.setAppface(anchor.appface);
        data.setChatRoomid(room.chatRoomid);
        data.setPull_stream("rtmp://127.0.0.1/live/" + room.roomid);
        DeepLinkRouter.openRoomPlayer(new WeakReference<>(from), data, false);
        RoomPlayerNewActivity player = follow(RoomPlayerNewActivity.class, 10000);
        if (!runUntil(() -> ChatRoomController.getInstance().isEntered(), 10000)) {
            System.out.println("DBG status=" + com.netease.nimlib.sdk.NIMClient.getStatus() + " acct=" + com.netease.nimlib.sdk.LocalIm.account + " chat=" + com.zenroro.club.sv.liveroom.session.RoomSession.getInstance().getChatRoomId() + " toast=" + toast());
            throw new AssertionError("the viewer did not enter the chat room");
        }
        return player;
    }
}
