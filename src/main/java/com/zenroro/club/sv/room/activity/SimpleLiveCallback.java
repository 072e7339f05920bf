/*
 * Response handler for a live request that only reads the result code on success and takes no
 * action; failures use BaseJsonResponseHandler's own onFailure.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class SimpleLiveCallback extends BaseJsonResponseHandler {
    final RoomStartLiveNewActivity activity;

    SimpleLiveCallback(RoomStartLiveNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        httpBaseResponse.getResult();
    }
}
