// Stand-in for the NetEase NIM SDK's message object: the one IMMessage / ChatRoomMessage that the in-process store keeps.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

public class LocalMessage implements ChatRoomMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private String content;
    private long time;
    private MsgAttachment attachment;
    /** The attachment as its toJson(false) wrote it when the store took the message. */
    private String attachJson;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private String pushContent;
    private CustomMessageConfig config;
    private NIMAntiSpamOption antiSpamOption;

    public LocalMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount) {
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.time = System.currentTimeMillis();
    }

    /** A copy as the store reads it back: the attachment is rebuilt from its JSON by the given parser. */
    public LocalMessage copy(MsgAttachment parsedAttachment) {
        LocalMessage m = new LocalMessage(uuid, sessionId, sessionType, msgType, fromAccount);
        m.status = status;
        m.content = content;
        m.time = time;
        m.attachment = parsedAttachment != null ? parsedAttachment : attachment;
        m.attachJson = attachJson;
        m.attachStatus = attachStatus;
        m.remoteExtension = remoteExtension;
        m.pushContent = pushContent;
        m.config = config;
        m.antiSpamOption = antiSpamOption;
        return m;
    }

    public String getAttachJson() {
        return attachJson;
    }

    public void setAttachJson(String attachJson) {
        this.attachJson = attachJson;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    /** Out when this account sent it, In when another account did. */
    @Override
    public MsgDirectionEnum getDirect() {
        // Direction is worked out on each call by comparing fromAccount with LocalIm.account, and
        // a null sender counts as Out. The SDK keeps direction as a stored property with its own
        // setter, whereas here setFromAccount alone decides it.
        return fromAccount == null || fromAccount.equals(LocalIm.account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum status) {
        this.attachStatus = status;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }
}
