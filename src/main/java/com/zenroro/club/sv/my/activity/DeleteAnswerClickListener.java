/*
 * Confirms a deletion: when OK is pressed, looks up the answer at the position captured at
 * long-press time and hands it to the activity's deleteAnswer.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;

class DeleteAnswerClickListener implements View.OnClickListener {  //删除回答点击

    final int position;
    final AnswerLongClickListener owner;

    DeleteAnswerClickListener(AnswerLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index is resolved only now, so answers must keep its order while the dialog is open.
        ToUserRoomInfoResponse.Answer answer = owner.activity.answers.get(position);
        owner.activity.deleteAnswer(answer);
    }
}
