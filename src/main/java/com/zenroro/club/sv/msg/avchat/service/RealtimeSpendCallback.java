/*
 * Handles each spend response for the service. With a bound listener, every response and every
 * failure, as null, is forwarded unchanged. Without one, result -5 ends the session and opens the
 * recharge screen, and any other result except 1 ends the session and toasts the server message.
 * In both cases a non-negative balance in the response data updates the service's coin.
 */
package com.zenroro.club.sv.msg.avchat.service;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.RechargeSuccessResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;

class RealtimeSpendCallback extends BaseJsonResponseHandler {

    private final AVChatService service;

    RealtimeSpendCallback(AVChatService service, Class clazz) {
        super(clazz);
        this.service = service;
    }

    @Override
    public void onFailure(Throwable error) {
        if (service.listener != null) {
            service.listener.onResponse(null);
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(service.listener!=null){
            service.listener.onResponse(response);
        }else if (response.getResult() == -5) {
            service.closeSessionOnError(2);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
            Intent goBalance = RechargeDialogActivity.createIntentFromUidText(service, "1v1", service.peerAccount);
            goBalance.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(goBalance);
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "audio_or_video_chatting_coin_shortage");
        } else if (response.getResult() == -10007) {
            service.closeSessionOnError(2);
            CommonUtils.showToast(service, response.getMsg());
        } else if (response.getResult() != 1) {
            service.closeSessionOnError(2);
            CommonUtils.showToast(service, response.getMsg());
        }
        // Runs after either branch, so the balance is stored even when the session was just
        // closed.
        RechargeSuccessResponse rechargeResp = (RechargeSuccessResponse) response;
        if (rechargeResp != null && rechargeResp.getData() != null) {
            int coin = rechargeResp.getData().get_mycoin();
            if (coin > -1)
                service.coin = coin;
        }
    }
}
