/*
 * Handles the study center reply for StudyActivity. The progress dialog is dismissed in both
 * outcomes. A failure shows a network toast, and a reply with result 1 has its data passed to
 * showCenterData.
 */
package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.bean.http.StudyCenterResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class StudyCenterCallback extends BaseJsonResponseHandler {
    final StudyActivity activity;

    StudyCenterCallback(StudyActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0) {
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        // A null reply or any other result code is dropped without a message.
        if (response != null && response.getResult() == 1) {
            StudyCenterResponse studyCenterResponse = (StudyCenterResponse) response;
            this.activity.showCenterData(studyCenterResponse.getData());
        }
    }
}
