/*
 * Routes the result of the check that gates sending a chat message (ImCheckResponse) by its result
 * code. Result 1 stores the returned coin and then calls the host's showSetPush and
 * sureSendMessage for the held message. Other codes open the balance prompt, a close-friend
 * dialog, a verification prompt or video-auth dialogs, or toast the server message; on those paths
 * this listener never sends the message.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;

class RechargeListener implements RechargeHelper.RechargeResultListener {
    final P2PMessageFragment host;
    final IMMessage message;
    RechargeListener(P2PMessageFragment host, IMMessage message) {
        this.host = host;
        this.message = message;
    }
    @Override
    public void result(HttpBaseResponse object) {
        // A null response is treated as a network failure: the input text is cleared and a toast
        // is shown.
        if (object == null) {
            host.inputPanel.clearInputText();
            CommonUtils.showToast(host.getActivity(), "您的网络不稳定哟");
            return;
        } else if (object.getResult() == 1) {
            ImCheckResponse response = (ImCheckResponse) object;
            // The coin is stored only when data exists, the value is non-negative and the bean is
            // loaded; for example, -1 leaves the old coin. Sending goes ahead in every result-1
            // case.
            if (response.getData() != null && response.getData().get_mycoin() >= 0 && host.energyQMDBean != null)
                host.energyQMDBean.setCoin(response.getData().get_mycoin());
            // showSetPush runs before sureSendMessage for the same message.
            host.showSetPush(message);
            host.sureSendMessage(message);

        } else if (object.getResult() == -5) {
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_msg_coin_shortage");
            host.judgeBalanceDialog();
        } else if (object.getResult() == 12) {
            // Result 12 opens CloseFriendDialog for the session account with type 2, holding the
            // activity through a WeakReference. Its success only toasts, via SendSuccessListener.
            CloseFriendDialog dialog = new CloseFriendDialog(new WeakReference<>(host.getActivity()), host.sessionAccount, 2, new SendSuccessListener(this));
            dialog.show();
        }else if(object.getResult() == 20){
            // The dialog is final so that the anonymous cancel listener can dismiss it; the
            // confirm button passes it to VerifyDialogClick for the same reason.
            final CustomAlertDialog dialog = new CustomAlertDialog(host.getContext());
            dialog.addTextContent("为保护账户安全，你需完成实名认证/视频认证中的任意一项后，才可发送消息。");
            dialog.setPositiveButton("去认证", new VerifyDialogClick(this, dialog));
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else if(object.getResult() == -10015){
            // Codes -10015, -10016 and -10017 all show the server message in a VideoAuthDialog;
            // they differ only in the button text.
            VideoAuthDialog dialog = new VideoAuthDialog(host.getContext(),"去视频认证",object.getMsg());
            dialog.show();
        }else if(object.getResult() == -10016 || object.getResult() == -10017){
            VideoAuthDialog dialog = new VideoAuthDialog(host.getContext(),"知道了",object.getMsg());
            dialog.show();
        }else{
            CommonUtils.showToast(host.getActivity(), object.getMsg());
        }
    }
}
