/*
 * Runs one NIM chat room for the live room held in RoomSession, through a lazily made singleton.
 * init, attach or registerListener set the screen and turn on four observers: messages, online
 * status, kick-out and local phone hang-up. saveUserInfo then enters the room whose id RoomSession
 * holds, and leave exits it, resets the state and turns the observers off. Every path that reports
 * to the listener checks it for null first. MessageDispatcher reads each message's remote
 * extension to choose the listener call, and onUserEvent and onChatMessage let the anchor's screen
 * feed the same calls.
 */
package com.zenroro.club.sv.chatroom;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.zenroro.club.sv.bean.Event;
import com.zenroro.club.sv.bean.RedBagMsg;
import com.zenroro.club.sv.bean.RoomBox;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomLevelUpTips;
import com.zenroro.club.sv.bean.WeekStar;
import com.zenroro.club.sv.bean.http.LianMaiListResponse;
import com.zenroro.club.sv.bean.http.RoomGetMsgResponse;
import com.zenroro.club.sv.bean.http.RoomOnlineListResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendGiftResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.bean.RichMessage;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Enters, watches and leaves the NIM chat room of the live room in RoomSession, and turns its
 * messages into calls on the room screen.
 */
public class ChatRoomController {

    /** What the room screen hears from the chat room. */
    public interface ChatRoomListener {
        void onShareClicked();

        void showBlockingDialog(String message);

        /**
         * Reached through handleResultCode, which passes any code on unchanged.
         */
        void onEnterRoomFailed(int code);

        void onNoticeReceived(String content);

        void onTitleChanged(String title);

        void onRoomMemberExit(ChatRoomMember chatRoomMember);

        void onAdminListUpdated(List<String> list);

        void onUserListUpdated(List<String> list);

        void onRoomDataUpdated(String key, String value);

        void onEnterChatRoomSuccess(EnterChatRoomResultData enterChatRoomResultData);

        void onEnterFailed(Throwable throwable);

        void onStatusChanged(ChatRoomStatusChangeData chatRoomStatusChangeData);

        void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent);

        void onStatusCode(Integer code);

        void onUserInfoReceived(ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo);

        /**
         * Fed by the dispatcher for NIM text messages, with honor null, and by onChatMessage with
         * an empty account and zero costs.
         */
        void onReceiveTextMessage(String fromAccount, String content, int type, String nickname, int level, int sex,
                                  RoomHonor honor, int costLevel, int rcostLevel, int mystery, int superDan);

        void onSystemMarqueeMessage(int bgResId, String roomId, List<RichMessage> list, String link, String subType,
                                    String title);

        /**
         * onChatMessage fills only the gift fields it has and passes 0, "" or null for the rest;
         * the dispatcher passes the notice's own values.
         */
        void onReceiveGiftMessage(String account, String uid, String nickname, String appface, int giftId, int giftNum,
                                  int repeatNum, long historyBeanNum, int giftType, int winCoin, String giftName, int sex,
                                  int level, int show, int score, RoomBox roomBox, RoomHonor honor, int costLevel,
                                  int rcostLevel, int anchorScore, int mystery, int sort, int superGift, String svgaUrl);

        void onReceiveBarrageMessage(String uid, String nickname, int level, int sex, RoomHonor honor, int costLevel,
                                     int rcostLevel, int mystery);

        /**
         * The dispatcher always passes count 1, one call per like message.
         */
        void onReceiveLikeMessage(String uid, String nickname, int level, int sex, int costLevel, RoomHonor honor,
                                  int rcostLevel, int mystery, int count);

        void onOnlineListUpdated(RoomOnlineListResponse.RoomOnlineInfo roomOnlineInfo);

        void onRoomNoticeUpdated(String roomId, String notice);

        void onRoomLevelUp(RoomLevelUpTips roomLevelUpTips);

        void onWeekStar(WeekStar weekStar);

        void onEventReceived(Event event);

        void onLianMaiListUpdated(LianMaiListResponse.LianMaiListData lianMaiListData);

        void onRedBagReceived(RedBagMsg redBagMsg);

        void onWheelSurfBao(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao);

        void resumeRoom();

        /**
         * onUserEvent sends a member whose account is the uid turned into a string.
         */
        void onRoomMemberEnter(ChatRoomMember chatRoomMember);

        void onMemberMuted(ChatRoomMember chatRoomMember);

        void onMemberUnmuted(ChatRoomMember chatRoomMember);

        void updateRoomData(String key, String value);

        void onMemberKicked(ChatRoomMember chatRoomMember);

        void onKickedMsg(String msg);
    }

    /**
     * The messageListener field defaults to a MessageDispatcher bound to this controller.
     */
    interface MessageListener {
        void onChatRoomMessages(List<ChatRoomMessage> messages);
    }

    interface HistoryListener {
        void onRoomMessagesLoaded(List<RoomGetMsgResponse.DataItem> data);
    }

    /**
     * Made on first use under getInstance's lock and kept in this static field from then on.
     */
    private static ChatRoomController instance;

    /**
     * Weak, so this long-lived singleton doesn't keep a closed screen from being collected.
     */
    WeakReference<Context> contextRef;
    /**
     * Set by attach or registerListener; every report checks it first, so while it is null,
     * messages and events are dropped.
     */
    ChatRoomListener listener;
    MessageListener messageListener = new MessageDispatcher();
    HistoryListener historyListener;
    /**
     * The latest enter request; leave drops it.
     */
    InvocationFuture<EnterChatRoomResultData> pendingEnterRequest;
    /**
     * True after onEntered or restoreChatRoom, false after leave.
     */
    private boolean entered;
    /**
     * Records whether the four observers are registered; observe compares against it so that each
     * observer is added or removed once.
     */
    private boolean observing;
    /**
     * Set before the enter request is sent, so leave exits the room even if entering hasn't
     * finished.
     */
    private String enteredRoomId;
    /**
     * Final and made once, so the same instances go to register and to unregister.
     */
    private final Observer<List<ChatRoomMessage>> messageObserver = new ChatRoomMessageObserver(this);
    private final Observer<ChatRoomStatusChangeData> statusObserver = new ChatRoomStatusObserver(this);
    private final Observer<ChatRoomKickOutEvent> kickOutObserver = new ChatRoomKickOutObserver(this);
    private final Observer<Integer> phoneObserver = new PhoneStateObserver(this);

    /**
     * Synchronized so two threads can't each make an instance.
     */
    public static synchronized ChatRoomController getInstance() {
        if (instance == null) {
            instance = new ChatRoomController();
        }
        return instance;
    }

    /** A viewer's room screen: remembers its context and starts watching the chat room. */
    public void init(Context context) {
        // Each call replaces the context; observe(true) does nothing if the observers are already
        // on.
        contextRef = new WeakReference<>(context);
        observe(true);
    }

    /** The anchor's screen: as init, and it hears the chat room from now on. */
    public void attach(Context context) {
        init(context);
        // Only a context that is itself a ChatRoomListener becomes the listener; any other context
        // leaves the current one in place.
        if (context instanceof ChatRoomListener) {
            listener = (ChatRoomListener) context;
        }
    }

    /** The room screen that hears the chat room is also the one the session closes on leaving. */
    public void registerListener(ChatRoomListener roomListener, boolean register) {
        // Registering sets both this controller's listener and RoomSession's, and turns the
        // observers back on, as needed after a leave.
        if (register) {
            listener = roomListener;
            RoomSession.getInstance().setRoomListener(roomListener);
            observe(true);
        } else {
            // Each is cleared only if it still holds this screen: if A registers, then B, then A
            // unregisters, B stays. Unregistering leaves the observers running.
            if (listener == roomListener) {
                listener = null;
            }
            if (RoomSession.getInstance().getRoomListener() == roomListener) {
                RoomSession.getInstance().setRoomListener(null);
            }
        }
    }

    private void observe(boolean register) {
        // Lets observe be called again: init followed by registerListener calls observe(true)
        // twice, and the second call returns here without adding the observers again.
        if (observing == register) {
            return;
        }
        observing = register;
        ChatRoomServiceObserver service = NIMClient.getService(ChatRoomServiceObserver.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeOnlineStatus(statusObserver, register);
        service.observeKickOutEvent(kickOutObserver, register);
        // The phone observer is registered with AVChatManager rather than the chat room service,
        // under the same flag.
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(phoneObserver, register);
    }

    public boolean isEntered() {
        return entered;
    }

    /** A positive code from the room's user info stands for a refused entry. */
    public void handleResultCode(int code) {
        // Forwards the code as it is; with no listener the code is dropped.
        if (listener != null) {
            listener.onEnterRoomFailed(code);
        }
    }

    /** The user's room info is in: enters the session's chat room under the user's name. */
    public void saveUserInfo(int gender, int headPhotoNum, String appface, String nickname, int isSetAdmin,
                             String headPhotoUrl, ChatRoomUserInfoResponse.EffectRank effectRank, RoomHonor roomHonor,
                             int followNum, int fansNum, String roomNum, int version, int isCharge) {
        String chatRoomId = RoomSession.getInstance().getChatRoomId();
        // Without a chat room id in RoomSession there is no room to enter, so no request is sent.
        if (TextUtils.isEmpty(chatRoomId)) {
            return;
        }
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        // The user appears in the chat room under this nickname.
        data.setNick(nickname);
        enteredRoomId = chatRoomId;
        // Kept in pendingEnterRequest until leave clears it.
        pendingEnterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        pendingEnterRequest.setCallback(new EnterChatRoomCallback(this));
    }

    void onEntered(EnterChatRoomResultData data) {
        entered = true;
        // Caches the enter result in RoomSession, the same kind of data that restoreChatRoom later
        // takes back.
        RoomSession.getInstance().setCachedChatRoomData(data);
    }

    /** Back from the floating window: the chat room was never left. */
    public void restoreChatRoom(EnterChatRoomResultData data) {
        // A null result leaves the state unchanged, and the observers are not touched here.
        if (data != null) {
            entered = true;
            enteredRoomId = data.getRoomId();
        }
    }

    public void leave() {
        // Only a room id that was set gets an exit call; the id, the entered flag and the pending
        // request are reset either way.
        if (enteredRoomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(enteredRoomId);
        }
        enteredRoomId = null;
        entered = false;
        pendingEnterRequest = null;
        // Turns the observers off; the listener stays set until its screen unregisters.
        observe(false);
    }

    /** The anchor's screen hands on a user who came in. */
    public void onUserEvent(int fromUid) {
        if (listener != null) {
            // The uid becomes the account string; for example, 1024 becomes "1024".
            listener.onRoomMemberEnter(new ChatRoomMember("" + fromUid, null));
        }
    }

    /** The anchor's screen hands on a chat line or a gift. */
    public void onChatMessage(int status, int number, String giftName, String giftIconUrl, int giftId, String chatContent,
                              ChatRoomUserInfoResponse.EffectRank effectRank, RoomHonor roomHonor, int xj, int sex,
                              String nickName, int giftCounter, int linkNumber) {
        // With no listener, the line or gift is dropped.
        if (listener == null) {
            return;
        }
        // A positive giftId means a gift: giftId 7 with number 3 and giftCounter 2 becomes a gift
        // call with giftNum 3 and repeatNum 2, status as giftType and xj as level. At 0 or below,
        // chatContent goes out as a text line with status as its type.
        if (giftId > 0) {
            listener.onReceiveGiftMessage("", "", nickName, giftIconUrl, giftId, number, giftCounter, 0, status, 0,
                    giftName, sex, xj, 1, 0, null, roomHonor, 0, 0, 0, 0, 0, 0, null);
        } else {
            listener.onReceiveTextMessage("", chatContent, status, nickName, xj, sex, roomHonor, 0, 0, 0, 0);
        }
    }

    /**
     * Reads an int from a value that may be a number or a string: 5.9 as a Double gives 5 and "12"
     * gives 12, while "abc", "12.5", a missing key or a null map give def.
     */
    private static int intOf(Map<String, Object> ext, String key, int def) {
        Object v = ext == null ? null : ext.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? def : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A missing key or a null map gives "" rather than null, so listener calls never get a null
     * name from here.
     */
    private static String strOf(Map<String, Object> ext, String key) {
        Object v = ext == null ? null : ext.get(key);
        return v == null ? "" : v.toString();
    }

    /** The bean that a notice's extension (or a value in it) holds, read as the HTTP answers are. */
    private static <T> T bean(Object value, Class<T> type) {
        // Goes through a Gson tree so that a map from the extension becomes a typed bean; a null
        // value gives null. A new Gson is made on each call.
        Gson gson = new Gson();
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }

    /**
     * A text message is a chat line; a custom message whose extension has type 1 is a like, and one
     * of another type a notice of what happened in the room: 2 a gift, 3 a follow of the anchor, 4
     * the online list, 5 the room's notice, 6 the room's level, 7 the week star, 8 an event, 9 the
     * link-mic list, 10 a red bag, 11 the wheel's treasure. The sender's name, level and the like,
     * or the notice's fields, ride in the remote extension.
     */
    private class MessageDispatcher implements MessageListener {
        @Override
        public void onChatRoomMessages(List<ChatRoomMessage> messages) {
            // Messages that arrive with no listener are dropped, not queued.
            if (listener == null || messages == null) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                // May be null; intOf and strOf then fall back to their defaults, so type becomes
                // 0.
                Map<String, Object> ext = message.getRemoteExtension();
                int type = intOf(ext, "type", 0);
                String from = message.getFromAccount();
                if (message.getMsgType() == MsgTypeEnum.text) {
                    // Text messages pass their extension type on as the line's type, and honor is
                    // always null on this path.
                    listener.onReceiveTextMessage(from, message.getContent(), type, strOf(ext, "nickname"),
                            intOf(ext, "level", 0), intOf(ext, "sex", 0), null, intOf(ext, "costlevel", 0),
                            intOf(ext, "rcostlevel", 0), intOf(ext, "mystery", 0), intOf(ext, "super_dan", 0));
                } else if (message.getMsgType() == MsgTypeEnum.custom && type == 1) {
                    listener.onReceiveLikeMessage(from, strOf(ext, "nickname"), intOf(ext, "level", 0),
                            intOf(ext, "sex", 0), intOf(ext, "costlevel", 0), null, intOf(ext, "rcostlevel", 0),
                            intOf(ext, "mystery", 0), 1);
                } else if (message.getMsgType() == MsgTypeEnum.custom) {
                    onNotice(type, from, ext);
                }
            }
        }

        private void onNotice(int type, String from, Map<String, Object> ext) {
            switch (type) {
                case 2:
                    // Type 2 was read from ext, so ext is not null here and the bean is built from
                    // the whole extension. giftNum is read separately with a default of 1, and
                    // giftType and anchorScore are passed as 0.
                    ChatRoomSendGiftResponse.ChatRoomSendGiftData g = bean(ext, ChatRoomSendGiftResponse.ChatRoomSendGiftData.class);
                    listener.onReceiveGiftMessage(from, from, g.getNickname(), g.getAppface(), g.getGiftId(), intOf(ext, "giftNum", 1),
                            g.getRepeatNum(), g.getHistoryBeanNum(), 0, g.getWinCoin(), g.getGiftName(), g.getSex(), g.getLevel(),
                            g.getShow(), g.getScore(), g.getTreasure(), g.getHonor(), g.getCostlevel(), g.getRcostlevel(), 0,
                            g.getMystery(), g.getSort(), g.getSupergift(), g.getSvgaurl());
                    break;
                case 3:
                    // Only honor is a nested bean, read from its own key; a missing honor gives
                    // null.
                    listener.onReceiveBarrageMessage(from, strOf(ext, "nickname"), intOf(ext, "level", 0), intOf(ext, "sex", 0),
                            bean(ext.get("honor"), RoomHonor.class), intOf(ext, "costlevel", 0), intOf(ext, "rcostlevel", 0),
                            intOf(ext, "mystery", 0));
                    break;
                case 4:
                    // Cases 4 and 6 to 11 map the whole extension onto the bean each listener call
                    // takes.
                    listener.onOnlineListUpdated(bean(ext, RoomOnlineListResponse.RoomOnlineInfo.class));
                    break;
                case 5:
                    // The notice comes as two plain strings, each "" when missing.
                    listener.onRoomNoticeUpdated(strOf(ext, "roomid"), strOf(ext, "notice"));
                    break;
                case 6:
                    listener.onRoomLevelUp(bean(ext, RoomLevelUpTips.class));
                    break;
                case 7:
                    listener.onWeekStar(bean(ext, WeekStar.class));
                    break;
                case 8:
                    listener.onEventReceived(bean(ext, Event.class));
                    break;
                case 9:
                    listener.onLianMaiListUpdated(bean(ext, LianMaiListResponse.LianMaiListData.class));
                    break;
                case 10:
                    listener.onRedBagReceived(bean(ext, RedBagMsg.class));
                    break;
                case 11:
                    listener.onWheelSurfBao(bean(ext, ChatRoomUserInfoResponse.WheelSurfBao.class));
                    break;
                default:
                    // Unknown types, and type 0, are dropped without a call.
                    break;
            }
        }
    }
}
