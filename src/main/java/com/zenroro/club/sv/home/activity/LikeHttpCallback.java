/*
 * Handles the reply to the item-page request sent by NewSpeedChatActivity.loadNextPage: a network
 * failure shows a toast, a result of 1 hands the data to handleLikeData, and any other result
 * shows the server's message.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LikeHttpCallback extends BaseJsonResponseHandler {

    final NewSpeedChatActivity activity;

    /**
     * loadNextPage passes NewLikeResponse.class as m, which matches the cast in onSuccess.
     */
    LikeHttpCallback(NewSpeedChatActivity activity, Class m) {
        super(m);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        NewLikeResponse likeResponse = (NewLikeResponse) response;
        if (likeResponse.getResult() == 1) {
            activity.handleLikeData(likeResponse.getData());
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
