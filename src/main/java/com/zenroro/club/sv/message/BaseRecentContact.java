/*
 * Provides an abstract RecentContact whose getters return null, zero or P2P and whose setters
 * discard their input. A subclass overrides only the members it backs with real data, and must
 * implement any interface member not defined here.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public abstract class BaseRecentContact implements RecentContact {
    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return null;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    /**
     * P2P is the default, so RecentContactRemover matches a subclass entry only against P2P
     * contacts.
     */
    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    public long getTag() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    /**
     * These three setters store nothing, so after a set call the getter still returns the default.
     */
    @Override
    public void setExtension(Map<String, Object> map) {
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatusEnum) {
    }

    @Override
    public void setTag(long tag) {
    }
}
