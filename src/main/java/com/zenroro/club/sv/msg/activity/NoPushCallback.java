package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.DisturbResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class NoPushCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    NoPushCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            DisturbResponse disturbResponse = (DisturbResponse) response;
            if (disturbResponse.getData() != null && disturbResponse.getData().getList() != null) {
                int[] list = disturbResponse.getData().getList();
                if (list != null) {
                    // Clearing happens only when the server returns a list, so a missing list
                    // keeps the old entries.
                    this.activity.noPushUids.clear();
                    for (int id : list) {
                        // The key and the value are both the decimal uid string; for example, 1234
                        // maps to "1234".
                        this.activity.noPushUids.put(id + "", id + "");
                    }
                }
            }
        }
    }
}
