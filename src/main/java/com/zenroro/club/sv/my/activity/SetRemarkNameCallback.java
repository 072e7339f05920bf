/*
 * Handles the reply to saving a remark name from SetRemarkNameActivity. Both callbacks dismiss the
 * progress dialog. On result 1 it shows a toast, returns the name under the extra remarkname with
 * RESULT_OK, puts it in prefs keyed by activity.uid and finishes. Other results show the server
 * message and keep the screen open.
 */
package com.zenroro.club.sv.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SetRemarkNameCallback extends BaseJsonResponseHandler {
    final SetRemarkNameActivity activity;
    final String remarkName;

    /**
     * remarkName is captured at construction so the success path can return it without reading it
     * from the response.
     */
    SetRemarkNameCallback(SetRemarkNameActivity activity, Class<?> clazz, String remarkName) {
        super(clazz);
        this.activity = activity;
        this.remarkName = remarkName;
    }

    @Override
    public void onFailure(Throwable error) {

        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
        activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {

        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            CommonUtils.showToast(activity, "\u4fdd\u5b58\u6210\u529f");
            Intent intent = new Intent();
            intent.putExtra("remarkname", remarkName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.prefs.put(activity.uid, remarkName);
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
