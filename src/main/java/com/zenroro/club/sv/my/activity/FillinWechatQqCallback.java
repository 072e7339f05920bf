/*
 * Handles the server reply for FillinWechatQqActivity: result 1 closes the activity with an OK
 * result, any other result shows the server message, and a network failure does nothing.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class FillinWechatQqCallback extends BaseJsonResponseHandler {
    final FillinWechatQqActivity activity;

    FillinWechatQqCallback(FillinWechatQqActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // -1 is Activity.RESULT_OK; the empty intent carries no extras, so the caller only
            // learns of success.
            activity.setResult(-1, new Intent());
            activity.finish();
            return;
        }
        CommonUtils.showToast(activity, httpBaseResponse.getMsg());
    }
}
