/*
 * Relays a TextBarViewHolder countdown: each tick writes the seconds left into the label on the
 * row's visible side, and finishing switches the row to its destroyed state.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

class CountDownListener implements MsgAdapter.CountDownTimerListener {

    final TextBarViewHolder holder;

    CountDownListener(TextBarViewHolder textBarViewHolder) {
        holder = textBarViewHolder;
    }

    @Override
    public void onFinish() {
        if (holder.isReceivedMessage()) {
            // Saving a time of 0 makes later binds of this message take showCountdown's expired
            // branch instead of starting a timer again.
            holder.attachment.setTime(0);
            holder.message.setAttachment(holder.attachment);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(holder.message);
        }
        holder.showCountdown(0);

    }

    @Override
    public void onTick(long millis) {
        if (holder.isReceivedMessage()) {
            holder.rightTimeText.setText(millis / 1000 + "s");
        } else {
            holder.leftTimeText.setText(millis / 1000 + "s");
        }
    }
}
