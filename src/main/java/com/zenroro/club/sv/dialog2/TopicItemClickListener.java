/*
 * Click handler for one topic row. It passes that topic's id to sendTopic on the enclosing
 * TopicSelectDialog, which it reaches through the adapter's outer field.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

import com.zenroro.club.sv.bean.http.TopicResponse;

class TopicItemClickListener implements View.OnClickListener {

    final TopicSelectDialog.TopicAdapter adapter;
    final TopicResponse.Topic topic;

    TopicItemClickListener(TopicSelectDialog.TopicAdapter adapter, TopicResponse.Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.sendTopic(topic.getId());
    }
}
