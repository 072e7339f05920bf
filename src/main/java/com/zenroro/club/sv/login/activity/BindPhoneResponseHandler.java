/*
 * Handles the reply to the bind request started by BindPhoneActivity.bindPhone. Both outcomes
 * dismiss the progress dialog, and every answered request toasts the server's message.
 */
package com.zenroro.club.sv.login.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class BindPhoneResponseHandler extends BaseJsonResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneResponseHandler(BindPhoneActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable) {
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity, response.getMsg());

        // Only result 1 counts as bound: the activity returns RESULT_OK, the session status is set
        // to 1 and the screen closes; any other result leaves it open for another try.
        if (response.getResult() == 1)
        {
            this.activity.setResult(-1);
            SessionState.getInstance().setStatus(1);
            this.activity.finish();
        }
    }
}
