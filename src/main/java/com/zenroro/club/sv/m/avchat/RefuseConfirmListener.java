/*
 * Confirm button of the fast-call refuse dialog. It dismisses the dialog it holds, sends a refusal
 * through RechargeHelper.refuseFastIM as a video call with the panel's call-from type, mode and
 * hangup message, then hangs up; VideoCallController.onClick runs the same steps directly when no
 * confirmation is needed.
 */
package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;

class RefuseConfirmListener implements View.OnClickListener {
    final VideoCallController owner;
    final CustomAlertDialog dialog;

    RefuseConfirmListener(VideoCallController owner, CustomAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RechargeHelper rechargeHelper = new RechargeHelper();
        rechargeHelper.refuseFastIM(owner.callControl.getAccountId(), AVChatType.VIDEO, owner.callPanel.getCallFromType(), owner.callPanel.getCallMode(), owner.callPanel.getHangupMessage(), false);
        owner.callPanel.hangupByUser();
    }
}
