package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FriendUpCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    FriendUpCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // On success the cache follows upEnabled: the account is added when it is on and
            // removed when it is off. On failure the cache is left as it was.
            if (this.activity.upEnabled) {
                this.activity.upFileCache.put(this.activity.account, this.activity.account);
            } else {
                this.activity.upFileCache.remove(this.activity.account);
            }
        }
    }
}
