/*
 * Handles a follow request's HTTP reply: success shows a fixed toast and sets the host's follow
 * state to 1, while any other result shows the server's message.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowResponseCallback extends BaseJsonResponseHandler {

    final LiveRoomFragment host;

    FollowResponseCallback(LiveRoomFragment host, Class responseClass) {
        super(responseClass);
        this.host = host;
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 is success; the early return keeps the failure toast from also showing.
        if (response.getResult() == 1) {
            CommonUtils.showToastMessage(host.getString(R.string.follow_success));
            host.updateFollowState(1);
            return;
        }
        CommonUtils.showToast(host.activityRef.get(), response.getMsg());
    }
}
