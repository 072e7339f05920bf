/*
 * Click handler that dismisses the TopicSelectDialog passed in; that dialog attaches it to its
 * close button.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class DismissTopicListener implements View.OnClickListener {

    final TopicSelectDialog outer;

    DismissTopicListener(TopicSelectDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
    }
}
