/*
 * Handles the publish reply for SweetCirclePublicActivity. The progress dialog is closed first on
 * every outcome. On success the new dynamic is returned and the screen finishes; on any error a
 * toast is shown and the draft stays.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.bean.http.SweetCircleDetailResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Answer to /feed/dynamic/add. The new dynamic goes back to the feed as "new_dynamic" (request
 * 100 there) and the screen closes.
 */
class PublishDynamicCallback extends BaseJsonResponseHandler {
    final SweetCirclePublicActivity activity;

    PublishDynamicCallback(SweetCirclePublicActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // Progress is dismissed on failure too, so a network error does not leave it up.
        activity.dismissProgress();
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.dismissProgress();
        if (httpBaseResponse.getResult() == 1) {
            // The keyboard is hidden before finish, so it does not stay open after the screen
            // closes.
            CommonUtils.toggleKeyboard(false, activity, activity.contentEdit);
            Intent data = new Intent();
            // The cast relies on the handler being built with SweetCircleDetailResponse as its
            // class.
            data.putExtra("new_dynamic", ((SweetCircleDetailResponse) httpBaseResponse).getData());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            // Any result other than 1 keeps the screen open with its draft and shows the server's
            // message.
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
