/*
 * Handles the live status response on the start-live screen. A result of 1 stores the room
 * background URL and background status on the activity and in RoomSession, shows the region on the
 * second button and loads the background into the cover image. Failure only shows a network toast,
 * and other result codes are ignored.
 */
package com.zenroro.club.sv.room.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.http.LiveStatusResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class StartLiveStatusCallback extends BaseJsonResponseHandler {
    final RoomStartLiveNewActivity activity;

    StartLiveStatusCallback(RoomStartLiveNewActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            LiveStatusResponse liveStatusResponse = (LiveStatusResponse) httpBaseResponse;
            String roombg = liveStatusResponse.getData().getRoombg();
            activity.bgUrl = roombg;
            activity.bgStatus = liveStatusResponse.getData().getBg_statue();
            RoomSession.getInstance().setRoomBg(roombg);
            // An empty region or background leaves the button text or the cover image as it was.
            // An empty background URL is still stored, though.
            if (!TextUtils.isEmpty(liveStatusResponse.getData().getRegion())) {
                activity.secondButton.setText(liveStatusResponse.getData().getRegion());
            }
            if (!TextUtils.isEmpty(roombg)) {
                CommonUtils.loadImageWithCacheKey(activity, roombg, 0, activity.coverImage);
            }
        }
    }
}
