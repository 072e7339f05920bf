package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class BlackCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    BlackCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        // The result is read and discarded, so success has no effect. Only failure shows a toast.
        response.getResult();
    }
}
