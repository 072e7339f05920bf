/*
 * Handles the reply that describes a target user's room for MyFragment. When the result is 1 and
 * data is present, it passes the data to showUserRoom. A network failure shows the generic error
 * toast if the activity is still held.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserRoomInfoCallback extends BaseJsonResponseHandler {
    final MyFragment fragment;

    UserRoomInfoCallback(MyFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // The activity is reached only through a weak reference, so it is checked before its
        // strings are used.
        if (fragment.activityRef != null && fragment.activityRef.get() != null) {
            CommonUtils.showToast(fragment.activityRef.get(), fragment.activityRef.get().getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // A result other than 1, or null data, leaves the room display as it was and shows no
        // message.
        if (response.getResult() == 1) {
            ToUserRoomInfoResponse response1 = (ToUserRoomInfoResponse) response;
            if (response1.getData() != null) {
                fragment.showUserRoom(response1.getData());
            }
        }
    }
}
