/*
 * Updates the count on the connecting panel from incoming IM messages; MissionActivity registers
 * it only while a match invite is active.
 */
package com.zenroro.club.sv.mission.activity;

import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.chat.attachment.SystemTipsAttachment;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

class MissionMessageObserver implements Observer<List<IMMessage>> {
    final MissionActivity activity;
    MissionMessageObserver(MissionActivity ctx) {
        activity = ctx;
    }
    
    @Override
    public void onEvent(List<IMMessage> imMessages) {
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }
        for (IMMessage imMessage : imMessages) {
            // Only messages in session "911" of type custom_system_tips with tips type 220 are
            // counted, and only while activity.connecting is true. The cast expects each such
            // message to carry a SystemTipsAttachment.
            if (imMessage.getSessionId() != null && imMessage.getSessionId().equals("911")) {
                MessageType type = MessageType.fromMessage(imMessage);
                if (type == MessageType.custom_system_tips) {
                    SystemTipsAttachment attachment = (SystemTipsAttachment) imMessage.getAttachment();
                    if (activity.connecting && attachment.getTipsType() == 220) {// 速配消息
                        activity.connectingNum.setText(String.valueOf(attachment.getNum()));
                    }
                }
            }
        }
    }
}
