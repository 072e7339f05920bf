/*
 * Callback for sending an IMMessage through the messaging SDK. After a successful send, it
 * installs RechargeResultCallback on the host's rechargeHelper and calls sendMessageKF. That call
 * gets the session account, a category derived from the message type code, the message uuid and
 * the message. Exceptions and failures only show toasts.
 */
package com.zenroro.club.sv.chat.p2p;

import android.util.Log;

import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class SendMessageCallback implements RequestCallback<Void> {
    final P2PMessageFragment host;
    final IMMessage message;

    SendMessageCallback(P2PMessageFragment host, IMMessage message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onSuccess(Void param) {
        // The listener is set before sendMessageKF so that its result reaches
        // RechargeResultCallback, which holds this callback to reach the host.
        host.rechargeHelper.setRechargeResultListener(new RechargeResultCallback(this));
        host.rechargeHelper.sendMessageKF(host.sessionAccount, host.rechargeHelper.getCatergory(MessageType.fromMessage(message).getCode()), message.getUuid(), message, 0);
    }

    @Override
    public void onException(Throwable exception) {
        Log.i("dev", "sendMessage " + exception.toString());
        CommonUtils.showToast(host.getActivity(), "您的网络不稳定哟");
    }

    @Override
    public void onFailed(int code) {
        // Failure code 7101 gets its own blocked-by-peer text; every other code shows the
        // unstable-network text.
        if (code == 7101) {
            CommonUtils.showToast(host.getActivity(), "你已被对方拉黑, 不能聊天");
        } else {
            CommonUtils.showToast(host.getActivity(), "您的网络不稳定哟");
        }
    }
}
