/*
 * On click, sends the bound answer's code through TruthMessageViewHolder.sendAnswer; the behaviour
 * is the same as TruthAnswerClickListener's.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

import com.zenroro.club.sv.chat.model.ChatMessageBean;

class TruthFirstAnswerClickListener implements View.OnClickListener {
    final TruthMessageViewHolder holder;
    final ChatMessageBean answer;

    TruthFirstAnswerClickListener(TruthMessageViewHolder holder, ChatMessageBean answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        holder.sendAnswer(answer.getCode());
    }
}
