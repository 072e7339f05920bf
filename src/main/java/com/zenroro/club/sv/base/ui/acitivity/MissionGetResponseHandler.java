package com.zenroro.club.sv.base.ui.acitivity;

import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Handles /social/mission/get: a match request that still stands (result 1 with its user) is shown
 * over the current screen as the incoming-match view; anything else shows nothing.
 */
class MissionGetResponseHandler extends BaseJsonResponseHandler {

    final BaseActivity activity;
    final int id;

    MissionGetResponseHandler(BaseActivity activity, Class responseClass, int id) {
        super(responseClass);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response == null || response.getResult() != 1 || activity.isFinishing()) {
            return;
        }
        MissionGetResponse.MissionUserInfo userInfo = ((MissionGetResponse) response).getData();
        if (userInfo != null) {
            activity.addMissionIncomingLayout(userInfo, id);
        }
    }
}
