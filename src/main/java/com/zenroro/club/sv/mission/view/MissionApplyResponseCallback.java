/*
 * Receives the server reply to the apply or deny post made by MissionIncomingView.sendResponse. A
 * network failure shows the fail_to_net toast. When an apply reply has result 1, the flow moves on
 * to the permission request and then the call check. Any result other than 1 shows the server's
 * message, and a deny with result 1 does nothing further.
 */
package com.zenroro.club.sv.mission.view;

import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MissionApplyResponseCallback extends BaseJsonResponseHandler {

    final MissionIncomingView view;
    /**
     * Decides whether a successful reply continues the call flow; a deny reply with result 1 stops
     * here.
     */
    final boolean isApply;
    final MissionGetResponse.MissionUserInfo info;

    MissionApplyResponseCallback(MissionIncomingView view,
                                 Class cls, boolean isApply, MissionGetResponse.MissionUserInfo info) {
        super(cls);
        this.view = view;
        this.isApply = isApply;
        this.info = info;
    }

    @Override
    public void onFailure(Throwable arg0) {
        super.onFailure(arg0);
        CommonUtils.showToast(view.context.getApplicationContext(), view.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        if (res.getResult() == 1) {
            if (isApply) {
                view.requestPermissionsFor(info);
            }
        } else {
            CommonUtils.showToast(view.context.getApplicationContext(), res.getMsg());
        }
    }

}
