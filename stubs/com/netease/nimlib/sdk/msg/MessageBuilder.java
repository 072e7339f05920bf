// Stand-in for the NetEase NIM SDK's MessageBuilder: makes outgoing messages from this account for the in-process store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        LocalMessage message = new LocalMessage(null, sessionId, sessionType, MsgTypeEnum.text, LocalIm.account);
        message.setContent(text);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        LocalMessage message = new LocalMessage(null, sessionId, sessionType, MsgTypeEnum.custom, LocalIm.account);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        LocalMessage message = new LocalMessage(null, sessionId, sessionType, MsgTypeEnum.image, LocalIm.account);
        message.setAttachment(attachment);
        return message;
    }

    /** A new outgoing message to another session that carries the content and attachment of the given one. */
    public static IMMessage createForwardMessage(IMMessage source, String sessionId, SessionTypeEnum sessionType) {
        LocalMessage message = new LocalMessage(null, sessionId, sessionType, source.getMsgType(), LocalIm.account);
        message.setContent(source.getContent());
        message.setAttachment(source.getAttachment());
        message.setPushContent(source.getPushContent());
        if (source instanceof LocalMessage) {
            message.setRemoteExtension(((LocalMessage) source).getRemoteExtension());
            message.setConfig(((LocalMessage) source).getConfig());
        }
        return message;
    }
}
