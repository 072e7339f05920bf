/*
 * Handles the response of a privacy request. Success takes no action, and a failure shows the
 * network-error toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PrivacyRequestCallback extends BaseJsonResponseHandler {
    final PrivacyAcitivty activity;

    PrivacyRequestCallback(PrivacyAcitivty activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The result is read but not acted on.
        response.getResult();
    }

    @Override
    public void onFailure(Throwable e) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
