/*
 * Handles the user room info reply for the album editing screen. A result of 1 with non-null data
 * is handed to showUserInfo; a network failure shows the generic error toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ToUserRoomInfoCallback extends BaseJsonResponseHandler {  //用户房间信息回调

    final EditUserAlbumActivity activity;

    ToUserRoomInfoCallback(EditUserAlbumActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // A non-1 result or missing data changes nothing on screen and shows no message, unlike
        // the failure path.
        if (response.getResult() == 1) {
            ToUserRoomInfoResponse roomInfoResponse = (ToUserRoomInfoResponse) response;
            if (roomInfoResponse.getData() != null) {
                activity.showUserInfo(roomInfoResponse.getData());
            }
        }
    }
}
