// Stand-in for the NetEase NIM SDK's client core: the in-process IM store (login, messages, recent contacts, chat rooms,
// user info, observers), and the entry point through which a peer or the backend stand-in hands things to this account.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalIm {
    static final String RECEIVE = "receive";
    static final String MSG_STATUS = "msgStatus";
    static final String RECENT = "recent";
    static final String RECENT_DELETED = "recentDeleted";
    static final String CUSTOM_NOTIFICATION = "customNotification";
    static final String RECEIPT = "receipt";
    static final String ONLINE_STATUS = "onlineStatus";
    static final String ROOM_RECEIVE = "roomReceive";
    static final String ROOM_STATUS = "roomStatus";
    static final String ROOM_KICK_OUT = "roomKickOut";

    /** The account that is logged in, or null. */
    public static volatile String account;
    static volatile StatusCode status = StatusCode.UNLOGIN;

    private static Handler mainHandler;
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();

    static final List<LocalMessage> messages = new ArrayList<>();
    static final Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
    static final Map<String, LocalUserInfo> users = new HashMap<>();
    static final Map<String, Room> rooms = new HashMap<>();
    static final Map<String, Integer> enterErrorCodes = new HashMap<>();
    static MsgAttachmentParser parser;
    static String chattingAccount;
    static SessionTypeEnum chattingType;

    /** An entered chat room: its members and the messages sent there. */
    static final class Room {
        final List<ChatRoomMember> members = new ArrayList<>();
        final List<LocalMessage> messages = new ArrayList<>();
    }

    static {
        LocalAuthService auth = new LocalAuthService();
        services.put(AuthService.class, auth);
        services.put(AuthServiceObserver.class, auth);
        services.put(MsgService.class, new LocalMsgService());
        services.put(MsgServiceObserve.class, new LocalMsgServiceObserve());
        services.put(ChatRoomService.class, new LocalChatRoomService());
        services.put(ChatRoomServiceObserver.class, new LocalChatRoomServiceObserver());
        services.put(UserService.class, (UserService) LocalIm::user);
    }

    // ---- entry points for what other accounts send to this one ----

    /**
     * A P2P message from another account to the logged-in one: stored, counted unread, and handed to the
     * receive and recent-contact observers. For a custom message, attachJson is parsed by the registered parser.
     */
    public static IMMessage receiveMessage(String fromAccount, MsgTypeEnum type, String content, String attachJson,
                                           Map<String, Object> remoteExtension) {
        return deliver(fromAccount, fromAccount, type, content, attachJson, remoteExtension);
    }

    /**
     * A P2P message that the server sent in the logged-in account's name to another account (as it sends a chat
     * gift): synced to this account as sent by it in the chat with toAccount, stored and handed to the observers.
     */
    public static IMMessage receiveSentMessage(String toAccount, MsgTypeEnum type, String content, String attachJson,
                                               Map<String, Object> remoteExtension) {
        return deliver(toAccount, account, type, content, attachJson, remoteExtension);
    }

    private static IMMessage deliver(String sessionId, String fromAccount, MsgTypeEnum type, String content, String attachJson,
                                     Map<String, Object> remoteExtension) {
        LocalMessage message = new LocalMessage(null, sessionId, SessionTypeEnum.P2P, type, fromAccount);
        message.setContent(content);
        message.setRemoteExtension(remoteExtension);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachJson(attachJson);
        message.setAttachment(parse(type, attachJson));
        store(message);
        emit(RECEIVE, Collections.singletonList((IMMessage) message));
        return message;
    }

    /** A custom notification from another account: handed to its observers and broadcast to the app's receiver. */
    public static CustomNotification receiveCustomNotification(String fromAccount, String content) {
        CustomNotification notification = new CustomNotification(fromAccount, SessionTypeEnum.P2P, content);
        emit(CUSTOM_NOTIFICATION, notification);
        Context context = application();
        if (context != null) {
            Intent intent = new Intent(context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION");
            intent.setPackage(context.getPackageName());
            intent.putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", notification);
            context.sendBroadcast(intent);
        }
        return notification;
    }

    /**
     * A message from another account in a chat room that this account has entered (else it is dropped and null
     * returned): the sender joins the members, the message is stored with the room and handed to the room observers.
     */
    public static IMMessage receiveChatRoomMessage(String roomId, String fromAccount, MsgTypeEnum type, String content,
                                                   String attachJson, Map<String, Object> remoteExtension) {
        LocalMessage message = new LocalMessage(null, roomId, SessionTypeEnum.ChatRoom, type, fromAccount);
        message.setContent(content);
        message.setRemoteExtension(remoteExtension);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachJson(attachJson);
        message.setAttachment(parse(type, attachJson));
        synchronized (LocalIm.class) {
            Room room = rooms.get(roomId);
            if (room == null) {
                return null;
            }
            boolean member = false;
            for (ChatRoomMember m : room.members) {
                member |= m.getAccount().equals(fromAccount);
            }
            if (!member) {
                LocalUserInfo user = users.get(fromAccount);
                room.members.add(new ChatRoomMember(fromAccount, user != null ? user.getName() : null));
            }
            room.messages.add(message);
        }
        emit(ROOM_RECEIVE, Collections.singletonList(message));
        return message;
    }

    /** The room has closed: an entered room is dropped and its kick-out observers hear CHAT_ROOM_INVALID. */
    public static void closeChatRoom(String roomId) {
        synchronized (LocalIm.class) {
            if (rooms.remove(roomId) == null) {
                return;
            }
        }
        emit(ROOM_KICK_OUT, new ChatRoomKickOutEvent(roomId, ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID));
    }

    /** The other account has read this account's messages to it up to time: they turn read, the receipt observers hear it. */
    public static void receiveReceipt(String fromAccount, long time) {
        synchronized (LocalIm.class) {
            for (LocalMessage m : messages) {
                if (fromAccount.equals(m.getSessionId()) && m.getDirect() == MsgDirectionEnum.Out
                        && m.getTime() <= time && m.getStatus() == MsgStatusEnum.success) {
                    m.setStatus(MsgStatusEnum.read);
                }
            }
        }
        emit(RECEIPT, Collections.singletonList(new MessageReceipt(fromAccount, time)));
    }

    /** Stores the name and avatar of an account, as UserService.getUserInfo answers them. */
    public static synchronized void putUserInfo(String userAccount, String name, String avatar) {
        users.put(userAccount, new LocalUserInfo(userAccount, name, avatar));
    }

    // ---- the store, for the services ----

    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException(clazz.getName() + " is not in the NIM stand-in");
        }
        return (T) service;
    }

    static synchronized LocalUserInfo user(String userAccount) {
        return users.get(userAccount);
    }

    static void post(Runnable runnable) {
        synchronized (LocalIm.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Hands the value to each observer of the event, on the main looper. */
    @SuppressWarnings("unchecked")
    static void emit(String event, final Object value) {
        List<Observer<?>> targets;
        synchronized (LocalIm.class) {
            List<Observer<?>> list = observers.get(event);
            targets = list == null ? Collections.<Observer<?>>emptyList() : new ArrayList<>(list);
        }
        for (final Observer<?> observer : targets) {
            post(() -> ((Observer<Object>) observer).onEvent(value));
        }
    }

    static synchronized void setStatus(StatusCode code) {
        status = code;
        emit(ONLINE_STATUS, code);
    }

    static synchronized MsgAttachment parse(MsgTypeEnum type, String attachJson) {
        if (type != MsgTypeEnum.custom || attachJson == null || parser == null) {
            return null;
        }
        return parser.parse(attachJson);
    }

    /** The message as the store reads it back: a copy whose custom attachment is parsed from its stored JSON. */
    static IMMessage readBack(LocalMessage message) {
        return message.copy(parse(message.getMsgType(), message.getAttachJson()));
    }

    static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /**
     * Keeps the message (replacing an earlier copy with its uuid), writes down its attachment's JSON, and moves its
     * session's recent contact to it; an incoming message that counts as unread raises the count unless its
     * session is the one being chatted in. The recent-contact observers hear of the change.
     */
    static void store(LocalMessage message) {
        LocalRecentContact contact;
        synchronized (LocalIm.class) {
            if (message.getAttachment() != null && message.getAttachJson() == null) {
                message.setAttachJson(message.getAttachment().toJson(false));
            }
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).isTheSame(message)) {
                    messages.remove(i);
                }
            }
            messages.add(message);
            String key = key(message.getSessionId(), message.getSessionType());
            contact = recents.remove(key);
            if (contact == null) {
                contact = new LocalRecentContact(message.getSessionId(), message.getSessionType());
            }
            recents.put(key, contact);
            if (contact.latest == null || message.getTime() >= contact.latest.getTime()) {
                contact.latest = message;
                contact.msgStatus = message.getStatus();
            }
            boolean counts = message.getConfig() == null || message.getConfig().enableUnreadCount;
            boolean chatting = message.getSessionId() != null && message.getSessionId().equals(chattingAccount)
                    && message.getSessionType() == chattingType;
            if (message.getDirect() == MsgDirectionEnum.In && counts && !chatting) {
                contact.unreadCount++;
            }
        }
        emit(RECENT, Collections.singletonList(contact));
    }

    /** The stored messages of a session, oldest first. */
    static synchronized List<LocalMessage> session(String sessionId, SessionTypeEnum type) {
        List<LocalMessage> list = new ArrayList<>();
        for (LocalMessage m : messages) {
            if (m.getSessionType() == type && m.getSessionId() != null && m.getSessionId().equals(sessionId)) {
                list.add(m);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        return list;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
