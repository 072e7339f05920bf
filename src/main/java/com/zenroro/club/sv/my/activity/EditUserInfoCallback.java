/*
 * Handles the reply to a user-info edit request. Both outcomes first dismiss the progress dialog.
 * A result of 1 closes the screen, and any other result shows the server's message if it has one.
 * A network failure shows the generic network-error toast instead.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class EditUserInfoCallback extends BaseJsonResponseHandler {  //编辑用户信息回调

    final EditUserAlbumActivity activity;

    EditUserInfoCallback(EditUserAlbumActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        // -1 equals Activity.RESULT_OK. Only the userinfo and mysign callers get it set; any other
        // fromPage closes without setting a result, so that caller sees the default cancelled
        // result.
        if (response.getResult() == 1) {
            if ("userinfo".equals(activity.fromPage)) {
                activity.setResult(-1, new Intent());
                activity.finish();
            } else if ("mysign".equals(activity.fromPage)) {
                activity.setResult(-1, new Intent());
                activity.finish();
            } else {
                activity.finish();
            }
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
