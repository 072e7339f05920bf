// Stand-in for the NetEase NIM SDK's MsgService: sends, stores, reads back and clears this account's messages in the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps messages only in the in-process list and tells local observers, where the NIM SDK sends
 * through its server: a send here ends in success just when the login status is LOGINED, and no
 * other account receives it.
 */
class LocalMsgService implements MsgService {
    /**
     * Stores the message as sending and tells the status observers; then, on the main looper, it turns success
     * (fail when no account is logged in), the observers hear it again and the callback gets the result.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final LocalMessage local = (LocalMessage) message;
        final LocalFuture<Void> future = new LocalFuture<>();
        local.setStatus(MsgStatusEnum.sending);
        LocalIm.store(local);
        LocalIm.emit(LocalIm.MSG_STATUS, local);
        LocalIm.post(() -> {
            boolean online = LocalIm.status == StatusCode.LOGINED;
            local.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
            updateIMMessageStatus(local);
            LocalIm.emit(LocalIm.MSG_STATUS, local);
            if (online) {
                future.succeed(null);
            } else {
                future.fail(ResponseCode.RES_EXCEPTION);
            }
        });
        return future;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        LocalIm.store((LocalMessage) message);
        if (notify) {
            LocalIm.emit(LocalIm.MSG_STATUS, message);
        }
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        ((LocalMessage) message).setTime(time);
        return saveMessageToLocal(message, notify);
    }

    /** Writes the message (status, attachment and its JSON, extensions) back over the stored copy with its uuid. */
    @Override
    public void updateIMMessageStatus(IMMessage message) {
        LocalMessage local = (LocalMessage) message;
        if (local.getAttachment() != null) {
            local.setAttachJson(local.getAttachment().toJson(false));
        }
        synchronized (LocalIm.class) {
            List<LocalMessage> messages = LocalIm.messages;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).isTheSame(local)) {
                    messages.set(i, local);
                }
            }
            LocalRecentContact contact = LocalIm.recents.get(LocalIm.key(local.getSessionId(), local.getSessionType()));
            if (contact != null && contact.latest != null && contact.latest.isTheSame(local)) {
                contact.latest = local;
                contact.msgStatus = local.getStatus();
            }
        }
    }

    /** Copies the attachment's url to its save path on a worker thread; the status observers hear the result. */
    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // The thumb flag is ignored here: the whole file at the attachment's url is always copied,
        // where the NIM SDK downloads only the thumbnail when thumb is true.
        final LocalMessage local = (LocalMessage) message;
        final LocalFuture<Void> future = new LocalFuture<>();
        if (!(local.getAttachment() instanceof FileAttachment)) {
            future.fail(ResponseCode.RES_ENONEXIST);
            return future;
        }
        final FileAttachment attachment = (FileAttachment) local.getAttachment();
        local.setAttachStatus(AttachStatusEnum.transferring);
        LocalIm.emit(LocalIm.MSG_STATUS, local);
        new Thread(() -> {
            File target = new File(attachment.getPathForSave());
            try {
                target.getParentFile().mkdirs();
                try (InputStream in = new URL(attachment.getUrl()).openStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                attachment.setPath(target.getPath());
                local.setAttachStatus(AttachStatusEnum.transferred);
                future.succeed(null);
            } catch (Exception e) {
                local.setAttachStatus(AttachStatusEnum.fail);
                future.fail(e);
            }
            updateIMMessageStatus(local);
            LocalIm.emit(LocalIm.MSG_STATUS, local);
        }, "nim-download").start();
        return future;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        synchronized (LocalIm.class) {
            LocalIm.parser = parser;
        }
    }

    /** The session being chatted in: its messages don't count unread, and its unread count is cleared. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (LocalIm.class) {
            LocalIm.chattingAccount = account;
            LocalIm.chattingType = sessionType;
        }
        if (account != null && !account.equals(MSG_CHATTING_ACCOUNT_NONE)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<LocalMessage> all = LocalIm.session(account, sessionType);
        int end = (int) Math.max(0, all.size() - offset);
        return LocalFuture.success(readBack(all.subList(Math.max(0, end - limit), end)));
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // No server is asked and persist is ignored: the messages come only from the local list,
        // older than the anchor and not the anchor itself, and the last limit of them are kept in
        // stored order, so older messages a, b, c with limit 2 give b, c.
        List<LocalMessage> older = new ArrayList<>();
        for (LocalMessage m : LocalIm.session(anchor.getSessionId(), anchor.getSessionType())) {
            if (m.getTime() < anchor.getTime() && !m.isTheSame(anchor)) {
                older.add(m);
            }
        }
        return LocalFuture.success(readBack(older.subList(Math.max(0, older.size() - limit), older.size())));
    }

    /** The sessions that hold messages, the latest first (the last one stored first for equal times). */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list;
        synchronized (LocalIm.class) {
            list = new ArrayList<RecentContact>(LocalIm.recents.values());
        }
        Collections.reverse(list);
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return LocalFuture.success(list);
    }

    @Override
    public void deleteRecentContact(RecentContact contact) {
        RecentContact removed;
        synchronized (LocalIm.class) {
            removed = LocalIm.recents.remove(LocalIm.key(contact.getContactId(), contact.getSessionType()));
        }
        if (removed != null) {
            LocalIm.emit(LocalIm.RECENT_DELETED, removed);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (LocalIm.class) {
            LocalIm.messages.removeAll(LocalIm.session(account, sessionType));
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        synchronized (LocalIm.class) {
            LocalIm.messages.removeIf(m -> m.isTheSame(message));
        }
    }

    /** The in-process store is the server too: this clears the session's history like clearChattingHistory. */
    @Override
    public void clearServerHistory(String account, SessionTypeEnum sessionType, boolean sync) {
        clearChattingHistory(account, sessionType);
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalRecentContact contact;
        synchronized (LocalIm.class) {
            contact = LocalIm.recents.get(LocalIm.key(account, sessionType));
            if (contact == null || contact.unreadCount == 0) {
                return;
            }
            contact.unreadCount = 0;
        }
        LocalIm.emit(LocalIm.RECENT, Collections.singletonList(contact));
    }

    private static List<IMMessage> readBack(List<LocalMessage> list) {
        List<IMMessage> result = new ArrayList<>();
        for (LocalMessage m : list) {
            result.add(LocalIm.readBack(m));
        }
        return result;
    }
}
