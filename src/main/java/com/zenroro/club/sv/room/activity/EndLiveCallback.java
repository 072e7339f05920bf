/*
 * Handles the end-live request for RoomStartLiveNewActivity. Both outcomes first dismiss the
 * progress dialog. Failures and results other than 1 then show a toast, while a result of 1 with
 * tips data leaves the chat room and then shows the end-of-live dialog.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.bean.http.EndLiveTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class EndLiveCallback extends BaseJsonResponseHandler {
    final RoomStartLiveNewActivity activity;

    EndLiveCallback(RoomStartLiveNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.activity.dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            // The cast is only made after the result check.
            EndLiveTipsResponse endLiveTipsResponse = (EndLiveTipsResponse) httpBaseResponse;
            // A result of 1 with null data ends silently, with the progress dialog already
            // dismissed.
            if (endLiveTipsResponse.getData() != null) {
                EndLiveTipsResponse.EndLiveTips data = endLiveTipsResponse.getData();
                if (data != null) {
                    this.activity.leaveChatRoom();
                    this.activity.showEventDialog(data);
                }
            }
        } else {
            CommonUtils.showToast(this.activity, httpBaseResponse.getMsg());
        }
    }
}
