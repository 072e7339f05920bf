/*
 * Handles the room user info response. Success passes the whole response to applyUserInfo. Failure
 * still enters the room through enterRoom, using the avatar, nickname and score held in
 * SessionState.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;

class RoomInfoCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;

    RoomInfoCallback(RoomBaseNewActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // The first argument is 5, and the remaining fields are zeros and nulls.
        activity.enterRoom(5, 0, 0, SessionState.getInstance().getAvatar(), SessionState.getInstance().getNickname(), SessionState.getInstance().getScore(), null, null, null, 0, 0, null, 0, 0);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.applyUserInfo(httpBaseResponse);
    }
}
