/*
 * Displays every message of this kind as a fixed prompt asking the user to upgrade to the latest
 * version to view it.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.zenroro.club.sv.chat.attachment.RawJsonAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;

public class UnsupportedMsgViewHolder extends MsgViewHolderText {

    @Override
    protected String getDisplayText() {
        RawJsonAttachment attachment = (RawJsonAttachment) message.getAttachment();
        return "该版本不支持此类消息，请升级到最新版本";
    }
}
