/*
 * Click handler that asks its TopicSelectDialog to fetch the topic list from the server again.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class ReloadTopicsListener implements View.OnClickListener {

    final TopicSelectDialog outer;

    ReloadTopicsListener(TopicSelectDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.loadTopics();
    }
}
