// Stand-in for the NetEase NIM SDK's recent-contact record: one session of the in-process store, kept from its latest message.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * Holds one session in memory only, reading sender, type, content, time and attachment off its
 * latest message, so those give null, and getTime 0, until a message is set; tag and extension
 * live only on this object.
 */
class LocalRecentContact implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    IMMessage latest;
    MsgStatusEnum msgStatus;
    int unreadCount;
    long tag;
    Map<String, Object> extension;

    LocalRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return latest != null ? latest.getFromAccount() : null;
    }

    @Override
    public String getFromNick() {
        LocalUserInfo user = LocalIm.users.get(getFromAccount());
        return user != null ? user.getName() : null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return latest != null ? latest.getUuid() : null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return latest != null ? latest.getMsgType() : null;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        msgStatus = status;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return latest != null ? latest.getContent() : null;
    }

    @Override
    public long getTime() {
        return latest != null ? latest.getTime() : 0;
    }

    @Override
    public MsgAttachment getAttachment() {
        return latest != null ? latest.getAttachment() : null;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
