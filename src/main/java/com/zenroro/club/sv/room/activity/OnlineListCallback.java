/*
 * Handles the online-list response. On result 1 with data, it stores the online count in the
 * activity's userCount, passes that count and the top users to the room panel, then calls
 * updateSelfInOnlineList. Any other result, missing data or a failed request changes nothing.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.RoomOnlineListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class OnlineListCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;

    OnlineListCallback(RoomBaseNewActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) {
            return;
        }
        RoomOnlineListResponse response1 = (RoomOnlineListResponse) response;
        if (response1.getData() != null) {
            activity.userCount = response1.getData().getOnline();
            activity.roomPanel.setOnlineCount(activity.userCount);
            activity.roomPanel.setUsers(response1.getData().getTops(), true);
            activity.updateSelfInOnlineList();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
