package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Follow reply. Result 1 toasts success and hides the follow button. Any other result toasts the
 * server message.
 */
class FollowCallback2 extends BaseJsonResponseHandler {

    final AudioChatView owner;

    FollowCallback2(AudioChatView owner, Class responseType) {
        super(responseType);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        if (res.getResult() == 1) {
            CommonUtils.showToast(owner.context, owner.context.getString(R.string.follow_success));
            if (owner.followView != null) {
                owner.followView.setVisibility(View.GONE);
            }
        } else {
            CommonUtils.showToast(owner.context, res.getMsg());
        }
    }
}
