/*
 * Handles the reply to sending a report. The progress dialog is dismissed either way; a result of
 * 1 shows a toast and closes the activity, while other results toast the server message.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ReportSubmitCallback
        extends BaseJsonResponseHandler {
    final ReportActivity activity;

    ReportSubmitCallback(ReportActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
        this.activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            CommonUtils.showToast(this.activity, "举报成功");
            this.activity.finish();
        } else {
            CommonUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }
        // Clears the upload reply stored by ReportUploadCallback once the submit finishes, success
        // or not; the network-failure path leaves it set.
        this.activity.uploadResponse = null;
    }
}
