/*
 * Drives the self-destruct countdown of an image message for one ImageViewHolder: ticks refresh
 * the visible seconds label, and finishing marks the message destroyed and deletes its local file.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

class ImageCountDownListener implements MsgAdapter.CountDownTimerListener {
    final ImageViewHolder holder;

    ImageCountDownListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        // Only received messages persist time 0, so later binds compute them as destroyed.
        if (holder.isReceivedMessage()) {
            holder.imageAttachment.setTime(0);
            holder.message.setAttachment(holder.imageAttachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(holder.message);
        }
        holder.remainSeconds = 0;
        holder.setStatus();
        if (holder.imageAttachment != null && holder.imageAttachment.getPath() != null) {
            AttachmentStore.delete(holder.imageAttachment.getPath());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeping remainSeconds current means a click opens ImageWatchDialog with the seconds
        // actually left, not the value from bind time.
        holder.remainSeconds = (int) (millisUntilFinished / 1000L);
        if (holder.isReceivedMessage()) {
            holder.rightTime.setText((millisUntilFinished / 1000) + "s");
        } else {
            holder.leftTime.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
