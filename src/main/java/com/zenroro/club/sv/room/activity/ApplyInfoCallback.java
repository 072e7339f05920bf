/*
 * Handles the response to a request made from LiveApplyActivity, casting it to MySignGirlResponse
 * and pushing its banner and apply-button fields back to the activity. A network failure shows the
 * fail_to_net string, and a result other than 1 either opens a VideoAuthDialog or shows the server
 * message as a toast.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.bean.http.MySignGirlResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ApplyInfoCallback extends BaseJsonResponseHandler {
    final LiveApplyActivity activity;

    ApplyInfoCallback(LiveApplyActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        MySignGirlResponse mySignGirlResponse = (MySignGirlResponse) httpBaseResponse;
        // Result 1 with null data does nothing. State 1 adds a toast before the banner and buttons
        // are refreshed; any other state refreshes them without the toast.
        if (httpBaseResponse.getResult() == 1) {
            if (mySignGirlResponse.getData() != null) {
                if (mySignGirlResponse.getData().getState() == 1) {
                    CommonUtils.showToast(this.activity, "恭喜你可以开播啦~");
                }
                this.activity.showBanner(mySignGirlResponse.getData().getBanner());
                this.activity.refreshApplyButtons(mySignGirlResponse.getData().getRealname(), mySignGirlResponse.getData().getApprove(), mySignGirlResponse.getData().getQq());
            }
        } else if (httpBaseResponse.getResult() == -10017) {
            new VideoAuthDialog(this.activity, "知道了", httpBaseResponse.getMsg()).show();
        } else {
            CommonUtils.showToast(this.activity, httpBaseResponse.getMsg());
        }
    }
}
