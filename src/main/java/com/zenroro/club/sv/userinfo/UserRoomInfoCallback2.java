/*
 * Receives the owner's user-room request and passes non-null result-1 data to
 * MyFragment.showUserRoom. A non-1 result or null data is dropped without feedback. A network
 * failure shows the generic network-error toast only while the owner's activity reference is still
 * set and alive.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserRoomInfoCallback2 extends BaseJsonResponseHandler {
    final MyFragment parent;

    UserRoomInfoCallback2(MyFragment owner, Class response) {
        super(response);
        parent = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // activityRef may be unset or its activity already collected when the failure arrives, and
        // the toast needs a live context.
        if (parent.activityRef != null && parent.activityRef.get() != null) {
            CommonUtils.showToast(parent.activityRef.get(), parent.activityRef.get().getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        if (resp.getResult() == 1) {
            ToUserRoomInfoResponse response = (ToUserRoomInfoResponse) resp;
            // Null data is filtered here, so showUserRoom is only ever given a room object from
            // this callback.
            if (response.getData() != null) {
                parent.showUserRoom(response.getData());
            }
        }
    }
}
