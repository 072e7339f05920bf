/*
 * Response handler for starting a live broadcast: a result of 1 makes the activity's liveFragment
 * join the conference, while other results and network failures show a toast.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LiveStartCallback extends BaseJsonResponseHandler {
    final RoomStartLiveNewActivity activity;

    LiveStartCallback(RoomStartLiveNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // With no liveFragment, a success result is dropped without any message.
            if (this.activity.liveFragment != null) {
                this.activity.liveFragment.joinConference();
            }
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
