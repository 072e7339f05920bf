/*
 * Reply handler for requests whose success needs no UI. A failure shows the network error toast. A
 * reply whose result is anything other than 1 shows the server's message. Result 1 stays silent.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SimpleHttpCallback extends BaseJsonResponseHandler {
    final LiveRoomFragment host;

    SimpleHttpCallback(LiveRoomFragment host, Class clz) {
        super(clz);

        this.host = host;
    }

    @Override
    public void onFailure(Throwable arg0) {
        CommonUtils.showToast(host.activityRef.get(), host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) {
            CommonUtils.showToast(host.activityRef.get(), response.getMsg());
        }
    }

}
