/*
 * On click, hands the bound answer's code to TruthMsgViewHolder.submitAnswer; its behaviour is the
 * same as DareAnswerClickListener's, with holder and answer fixed at construction.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.view.View;

import com.zenroro.club.sv.chat.model.ChatMessageBean;

class DareFirstAnswerClickListener implements View.OnClickListener {
    final TruthMsgViewHolder holder;
    final ChatMessageBean answer;

    DareFirstAnswerClickListener(TruthMsgViewHolder holder, ChatMessageBean answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        holder.submitAnswer(answer.getCode());
    }
}
