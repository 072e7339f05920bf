/*
 * Connects the BQMM keyboard's send events to the comment activity. Each emoji face, or each mixed
 * list of text and emoji, is wrapped in a custom sweet-circle comment message sent P2P to
 * activity.receiverId with the current dynamic, then handed to checkRechargeAndSend. Mixed
 * messages are throttled through the activity's shared lastSendTime field.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

class CommentSendMessageListener implements IBqmmSendMessageListener {
    final SweetCircleCommentActivity activity;

    CommentSendMessageListener(SweetCircleCommentActivity sweetCircleCommentActivity) {
        this.activity = sweetCircleCommentActivity;
    }

    @Override
    public void onSendFace(Emoji emoji) {
        // Faces skip the time check and the null check that mixed messages go through.
        IMMessage message = MessageContentHelper.createCustomSweetCircleCommentMessage(activity.receiverId, SessionTypeEnum.P2P, emoji, null, this.activity.dynamic);
        activity.checkRechargeAndSend(message);
    }

    @Override
    public void onSendMixedMessage(List<Object> list, boolean isBigEmoji) {
        IMMessage message = MessageContentHelper.createCustomSweetCircleCommentMessage(activity.receiverId, SessionTypeEnum.P2P, null, list, activity.dynamic);
        // Example: with lastSendTime at 5000, a send at 5800 gives 800 and is dropped, while one
        // at 6200 gives 1200 and goes ahead; a negative gap, as after a clock change, also goes
        // ahead.
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle sends to at most one per second
        if (currentTimeMillis - this.activity.lastSendTime > 1000 || currentTimeMillis - this.activity.lastSendTime < 0) {
            // The timestamp is stored before the null check, so a message that could not be built
            // also starts a new one-second window.
            this.activity.lastSendTime = currentTimeMillis;
            if (message != null) {
                activity.checkRechargeAndSend(message);
            } else {
                // When no message could be built, the input is cleared instead of sent.
                this.activity.clearInput();
            }
        }
    }

}
