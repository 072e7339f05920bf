/*
 * Handles the anchor live HTTP response for RoomStartLiveNewActivity and dismisses the passed
 * loading dialog on every outcome. A network failure, or a result other than 1, finishes the
 * activity and shows a toast. A result of 1 with data hands that data to beginLiveSession.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.AnchorLiveResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class AnchorLiveCallback extends BaseJsonResponseHandler {
    final RoomStartLiveNewActivity activity;
    final LoadingDialog dialog;

    AnchorLiveCallback(RoomStartLiveNewActivity activity, Class responseClass, LoadingDialog dialog) {
        super(responseClass);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        DialogFactory.dismiss(dialog);
        activity.finish();
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        DialogFactory.dismiss(dialog);
        if (httpBaseResponse.getResult() == 1) {
            // The cast depends on the handler having been built with AnchorLiveResponse as its
            // response class. A result of 1 with null data leaves the activity open and does
            // nothing further.
            AnchorLiveResponse.AnchorLive data = ((AnchorLiveResponse) httpBaseResponse).getData();
            if (data != null) {
                activity.beginLiveSession(data);
            }
        } else {
            activity.finish();
            CommonUtils.showToast(activity, httpBaseResponse.getMsg());
        }
    }
}
