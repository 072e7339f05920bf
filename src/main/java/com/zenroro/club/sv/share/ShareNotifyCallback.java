/*
 * Response handler for the share notice that ShareTracker posts; it ignores both success and
 * failure, so the result never reaches the user.
 */
package com.zenroro.club.sv.share;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

final class ShareNotifyCallback extends BaseJsonResponseHandler {
    ShareNotifyCallback(Class responseClass){
        super(responseClass);
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
    }
}
