/*
 * Drives the self-destruct countdown of an audio message for one AudioViewHolder: each tick
 * rewrites the visible seconds label, and finishing marks the message destroyed and removes its
 * local audio file.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

class AudioCountDownListener implements MsgAdapter.CountDownTimerListener {
    final AudioViewHolder holder;

    AudioCountDownListener(AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        // Only received messages get time 0 persisted, so a later rebind computes them as
        // destroyed.
        if (holder.isReceivedMessage()) {
            holder.audioAttachment.setTime(0);
            holder.message.setAttachment(holder.audioAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(holder.message);
        }
        holder.remainSeconds = 0;
        holder.setStatus();
        if (holder.audioAttachment != null && holder.audioAttachment.getPath() != null) {
            AttachmentStore.delete(holder.audioAttachment.getPath());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (holder.isReceivedMessage()) {
            // Received messages use the right label and sent ones the left, matching what
            // layoutDirection made visible.
            holder.rightTime.setText((millisUntilFinished / 1000) + "s");
        } else {
            holder.leftTime.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
