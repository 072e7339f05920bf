/*
 * Acts on the server's answer to the check made before a comment message is sent. Result 1 sends
 * the message. The other known results lead to a return to chat, a close-friend dialog, a
 * verification prompt or one of two video-auth dialogs. Any other result shows the server message,
 * and a null response clears the input and reports an unstable network. The activity and the
 * pending message are held for use in result.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;

class SweetCircleRechargeResultListener implements RechargeHelper.RechargeResultListener {
    final SweetCircleCommentActivity activity;
    final IMMessage message;
    SweetCircleRechargeResultListener(SweetCircleCommentActivity sweetCircleCommentActivity, IMMessage iMMessage) {
        this.activity = sweetCircleCommentActivity;
        this.message = iMMessage;
    }

    @Override
    public void result(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse == null) {
            // The input is cleared only on this null path; every other non-success result leaves
            // the text in place.
            this.activity.clearInput();
            CommonUtils.showToastMessage("您的网络不稳定哟");
        } else if (httpBaseResponse.getResult() == 1) {
            // Result 1 turns the NIM push off for the message, then sends it through sendMessage.
            this.activity.sendWithoutPush(this.message);
            this.activity.sendMessage(this.message);
        } else if (httpBaseResponse.getResult() == -5) {
            this.activity.returnToChat();
        } else if (httpBaseResponse.getResult() == 12) {
            // The dialog receives a weak reference to the activity, the receiver id and the fixed
            // value 2; its callback, CloseFriendDialogCallback, only shows a toast.
            CloseFriendDialog closeFriendDialog = new CloseFriendDialog(new WeakReference<>(this.activity), this.activity.receiverId, 2, new CloseFriendDialogCallback(this));
            closeFriendDialog.show();
        } else if (httpBaseResponse.getResult() == 20) {
            // No cancelable settings are changed here; the positive button dismisses the dialog
            // and opens VerifyActivity, and the negative button only dismisses it.
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.addTextContent("为保护账户安全，你需完成实名认证/视频认证中的任意一项后，才可发送消息。");
            customAlertDialog.setPositiveButton("去认证", new VerifyClickListener(this, customAlertDialog));
            customAlertDialog.setNegativeButton("取消", new DismissAccountDialogListener(this, customAlertDialog));
            customAlertDialog.show();
        } else if (httpBaseResponse.getResult() == -10015) {
            // Results -10015 and -10017 both show VideoAuthDialog with the server message; only
            // the button text differs: "go to video verification" versus "got it".
            VideoAuthDialog videoAuthDialog = new VideoAuthDialog(this.activity, "去视频认证", httpBaseResponse.getMsg());
            videoAuthDialog.show();
        } else if (httpBaseResponse.getResult() == -10017) {
            VideoAuthDialog videoAuthDialog2 = new VideoAuthDialog(this.activity, "知道了", httpBaseResponse.getMsg());
            videoAuthDialog2.show();
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }

}
