/*
 * Loads the viewed user's room info into the profile. On result 1 with data it stores the data in
 * userRoom and binds the views. On a network failure it builds empty tabs and shows the network
 * error in a toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.JsonBeanResponseHandler;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserInfoRoomCallback extends JsonBeanResponseHandler {

    final UserInfoActivity activity;

    UserInfoRoomCallback(UserInfoActivity activity, Class obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.setupTabs(null, 0, 0);
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ToUserRoomInfoResponse res = (ToUserRoomInfoResponse) response;
            // Result 1 with no data, or any other result, leaves the screen unchanged and shows no
            // message.
            if (res.getData() != null) {
                activity.userRoom = res.getData();
                activity.bindUserInfo();
            }
        }
    }
}
