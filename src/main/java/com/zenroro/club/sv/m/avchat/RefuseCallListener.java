package com.zenroro.club.sv.m.avchat;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Positive button of the fast-call refuse dialog. It reports the audio refusal through
 * RechargeHelper, closes the dialog, then hangs up, the same steps as the non-fast refuse path.
 */
class RefuseCallListener implements View.OnClickListener {

    final AudioChatView owner;
    final CustomAlertDialog dialog;

    RefuseCallListener(AudioChatView owner, CustomAlertDialog customAlertDialog) {
        this.owner = owner;
        dialog = customAlertDialog;
    }

    @Override
    public void onClick(View v) {
        new RechargeHelper().refuseFastIM(owner.callInfo.getAccountId(), AVChatType.AUDIO, owner.callSession.getCallFromType(), owner.callSession.getCallMode(),  owner.callSession.getHangupMessage(),false);
        dialog.dismiss();
        owner.callSession.hangupByUser();
    }
}
