/*
 * On click, passes the bound answer's code to TruthMessageViewHolder.sendAnswer, which posts it to
 * the server; the holder and answer are fixed at construction.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

import com.zenroro.club.sv.chat.model.ChatMessageBean;

class TruthAnswerClickListener implements View.OnClickListener {
    final TruthMessageViewHolder holder;
    final ChatMessageBean answer;

    TruthAnswerClickListener(TruthMessageViewHolder holder, ChatMessageBean answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        holder.sendAnswer(answer.getCode());
    }
}
