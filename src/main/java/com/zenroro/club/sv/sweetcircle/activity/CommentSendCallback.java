/*
 * Receives the outcome of sending a sweet-circle comment message through the NIM SDK. On success
 * it confirms the comment and makes a second call through the activity's rechargeHelper with the
 * message, the receiver and the dynamic id. It then returns the message's push content and list
 * position to the caller and closes the screen. Failures only log and show a toast, and they leave
 * the screen open.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class CommentSendCallback implements RequestCallback<Void> {
    final SweetCircleCommentActivity activity;
    final IMMessage message;

    CommentSendCallback(SweetCircleCommentActivity sweetCircleCommentActivity, IMMessage iMMessage) {
        this.activity = sweetCircleCommentActivity;
        this.message = iMMessage;
    }

    @Override
    public void onSuccess(Void result) {
        CommonUtils.showToastMessage("评论已发出");
        // The listener is registered before sendMessageKF, so that call's result reaches
        // CommentRechargeResultListener and not an earlier listener.
        activity.rechargeHelper.setRechargeResultListener(new CommentRechargeResultListener(this));
        // The category comes from the message's MessageType code; the fixed 0 and the dynamic id
        // are passed as given.
        activity.rechargeHelper.sendMessageKF(activity.receiverId, activity.rechargeHelper.getCatergory(MessageType.fromMessage(message).getCode()), message.getUuid(), message, 0, activity.dynamic.getDynamic_id());

        // The caller receives the push content under "msg" and the item index under "position",
        // together with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("msg", this.message.getPushContent());
        data.putExtra("position", this.activity.position);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }

    @Override
    public void onFailed(int i) {
        AppLogger.getInstance().log("onFailed:" + i);
        // Error code 7101 gets its own toast saying the other user has blocked the sender; every
        // other code falls back to the unstable-network toast.
        if (i == 7101) {
            CommonUtils.showToastMessage("你已被对方拉黑, 不能聊天");
        } else {
            CommonUtils.showToastMessage("您的网络不稳定哟");
        }
    }

    @Override
    public void onException(Throwable exception) {
        // Exceptions are logged in full and then reported with the same unstable-network toast as
        // ordinary failures.
        AppLogger.getInstance().error(exception);
        CommonUtils.showToastMessage("您的网络不稳定哟");
    }
}
