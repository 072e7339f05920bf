/*
 * Handles the reply to TopicSelectDialog.loadTopics. A successful, non-empty topic list replaces
 * the adapter's data, and a network failure shows the generic network-error string as a toast.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.bean.http.TopicResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

class LoadTopicsCallback extends BaseJsonResponseHandler {

    final TopicSelectDialog outer;

    LoadTopicsCallback(TopicSelectDialog outer, Class clz) {
        super(clz);
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(outer.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // A result of 1 with a null or empty list falls through to the toast, just like any other
        // result. The cast relies on the handler having been built with TopicResponse.class, as
        // loadTopics does.
        if (baseResponse.getResult() == 1) {
            List<TopicResponse.Topic> topics = ((TopicResponse) baseResponse).getData();
            if (topics != null && topics.size() > 0) {
                outer.adapter.setTopics(topics);
                return;
            }
        }
        CommonUtils.showToastMessage(baseResponse.getMsg());
    }

}
