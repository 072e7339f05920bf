/*
 * Holds the state of the current live room in one lazily created, process-wide object: ids and
 * stream urls, the anchor's profile and counters, the admin uids, cached chat messages and enter
 * result, the floating window and the screen listening to the chat room. Setters fill it as the
 * room loads. clear wipes the room fields, and leaveRoom tears down the window, player, chat room
 * and screen before calling clear. Several getters are aliases: getMasterId and getRoomToken both
 * read roomId, and getRoomName reads rtmp.
 */
package com.zenroro.club.sv.liveroom.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.zenroro.club.sv.chatroom.ChatRoomController;
import com.zenroro.club.sv.room.bean.RoomMsgBean;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingWindowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live room that the user is in (watching, hosting or shrunk to the floating window).
 * The room id is the anchor's uid.
 */
public class RoomSession {
    private static RoomSession instance;

    private String roomId;
    private String chatRoomId;
    private String appface;
    private String nickname;
    private String roomBg;
    private String pullStream;
    private String rtmp;
    private String sex;
    private String avatarUrl;
    private int coin;
    private int gold;
    private int charm;
    private int score;
    private int managerFlag;
    private int adminState;
    private RoomUserInfo selfInfo;
    /**
     * A single final list that setAdminList refills in place, so it is never null.
     */
    private final List<String> adminList = new ArrayList<>();
    /**
     * getCachedMessages returns this list as-is, so callers add to and read this very list. Only
     * leaveRoom and clearCachedMessages empty it; clear does not.
     */
    private final List<RoomMsgBean> cachedMessages = new ArrayList<>();
    private EnterChatRoomResultData cachedChatRoomData;
    private KSYFloatingWindowView floatingView;
    private ChatRoomController.ChatRoomListener roomListener;

    public static synchronized RoomSession getInstance() {
        if (instance == null) {
            instance = new RoomSession();
        }
        return instance;
    }

    /** Forgets the room's data; the floating window and the listener stay. */
    public void clear() {
        roomId = null;
        chatRoomId = null;
        appface = null;
        nickname = null;
        roomBg = null;
        pullStream = null;
        rtmp = null;
        sex = null;
        coin = gold = charm = score = managerFlag = adminState = 0;
        selfInfo = null;
        adminList.clear();
    }

    public boolean isInRoom() {
        // Either id is enough. After only setChatRoomId("42") this is already true, and clear
        // resets both ids so it turns false.
        return !TextUtils.isEmpty(roomId) || !TextUtils.isEmpty(chatRoomId);
    }

    public boolean isFloating() {
        return floatingView != null;
    }

    public void setFloatingView(KSYFloatingWindowView floatingView) {
        this.floatingView = floatingView;
    }

    /** The floating window goes away; the room stays joined so that its screen can take it back. */
    public void returnToRoom(Activity activity) {
        // Only the window is removed. The player, chat room, listener and caches are left as they
        // are, unlike in leaveRoom.
        removeFloatingView(activity);
    }

    /** Leaves the room for good: the floating window, the player, the chat room and the room screen. */
    public void leaveRoom(Context context) {
        if (floatingView != null) {
            // The player is released only when a floating window existed, that is, when the room
            // was shrunk to it.
            removeFloatingView(context);
            KSYFloatingPlayer.getInstance().release();
        }
        ChatRoomController.getInstance().leave();
        // The listener is finished only when it is an Activity, so a room screen that is still
        // open is closed too.
        if (roomListener instanceof Activity) {
            ((Activity) roomListener).finish();
        }
        roomListener = null;
        cachedMessages.clear();
        cachedChatRoomData = null;
        // The caches and listener are dropped above because clear leaves them.
        clear();
    }

    private void removeFloatingView(Context context) {
        if (floatingView == null)
            return;
        // A null context falls back to the view's own one, so callers may pass null.
        Context ctx = context != null ? context : floatingView.getContext();
        try {
            // WindowManager.removeView throws when the view is not attached. The catch swallows
            // that, so floatingView is still set to null and isFloating turns false.
            WindowManager manager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            manager.removeView(floatingView);
        } catch (Exception ignored) {
        }
        floatingView = null;
    }

    public ChatRoomController.ChatRoomListener getRoomListener() {
        return roomListener;
    }

    public void setRoomListener(ChatRoomController.ChatRoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** The anchor's uid, which is the room id. */
    public String getMasterId() {
        return roomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoomBg() {
        return roomBg;
    }

    public void setRoomBg(String roomBg) {
        this.roomBg = roomBg;
    }

    public String getPullStream() {
        return pullStream;
    }

    public void setPullStream(String pullStream) {
        this.pullStream = pullStream;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    /** Set while the user hosts a live of their own: the anchor's uid, which is the room id. */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        // setSex also overwrites roomId, so whichever of setSex and setRoomId runs last decides
        // the room id.
        this.roomId = sex;
    }

    /** The anchor's publish url. */
    public String getRoomName() {
        return rtmp;
    }

    /** The name of the link-mic conference, which the anchor opens under the room id. */
    public String getRoomToken() {
        return roomId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public RoomUserInfo getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(RoomUserInfo selfInfo) {
        this.selfInfo = selfInfo;
    }

    public void setManagerFlag(int managerFlag) {
        this.managerFlag = managerFlag;
    }

    public int getAdminState() {
        return adminState;
    }

    public void setAdminState(int adminState) {
        this.adminState = adminState;
    }

    /** The admins' uids as the server sends them, separated by commas. */
    public void setAdmins(String admins) {
        // Null or empty text clears the list. "12, 34" splits into "12" and " 34", which
        // setAdminList trims to "12" and "34".
        setAdminList(TextUtils.isEmpty(admins) ? null : Arrays.asList(admins.split(",")));
    }

    public void setAdminList(List list) {
        adminList.clear();
        if (list != null) {
            for (Object uid : list) {
                // String.valueOf lets the raw list hold numbers too: an Integer 7 is stored as
                // "7".
                adminList.add(String.valueOf(uid).trim());
            }
        }
    }

    public boolean isAdmin(String uid) {
        // The stored uids are trimmed but the argument is not, so " 7" does not match "7".
        return uid != null && adminList.contains(uid);
    }

    public List<RoomMsgBean> getCachedMessages() {
        return cachedMessages;
    }

    public void clearCachedMessages() {
        cachedMessages.clear();
    }

    public EnterChatRoomResultData getCachedChatRoomData() {
        return cachedChatRoomData;
    }

    public void setCachedChatRoomData(EnterChatRoomResultData cachedChatRoomData) {
        this.cachedChatRoomData = cachedChatRoomData;
    }

    public void clearCachedChatRoomData() {
        cachedChatRoomData = null;
    }
}
