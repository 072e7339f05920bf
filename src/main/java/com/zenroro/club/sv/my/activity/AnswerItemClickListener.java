/*
 * Opens MyAnswerActivity for a tapped answer row, passing its query id, question text and answer
 * text as extras. The row position indexes the activity's answers list directly, so adapter rows
 * must line up with that list.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {  //回答条目点击

    final EditUserAlbumActivity activity;

    AnswerItemClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToUserRoomInfoResponse.Answer answer = activity.answers.get(position);
        Intent intent = new Intent(activity, MyAnswerActivity.class);
        intent.putExtra("id", answer.getQuery_id());
        intent.putExtra("answertitle", answer.getQuery());
        intent.putExtra("answer", answer.getAnswer());
        // Started for a result under request code 9462, so the activity can tell this reply apart.
        activity.startActivityForResult(intent, 9462);
    }
}
