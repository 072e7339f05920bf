/*
 * Receives the reply to the follow request sent by LiveEndDialog.follow. On result 1 it shows a
 * success toast and hides the dialog's follow button; otherwise it shows the server's message as a
 * toast.
 */
package com.zenroro.club.sv.room.view;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowCallback extends BaseJsonResponseHandler {

    final LiveEndDialog dialog;

    FollowCallback(LiveEndDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CommonUtils.showToast(dialog.context, dialog.context.getString(R.string.follow_success));
            // followView is assigned in setupView only when the dialog window exists, so it can
            // still be null here.
            if (dialog.followView != null) {
                dialog.followView.setVisibility(View.GONE);
            }
        } else{
            CommonUtils.showToast(dialog.context, response.getMsg());
        }
    }
}
