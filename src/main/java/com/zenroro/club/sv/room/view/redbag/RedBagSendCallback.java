/*
 * Handles the send red bag response for RedBagDialog. Success posts the returned rich messages to
 * the room panel and closes the dialog; result -5 closes it and opens the recharge screen; other
 * results and network failures clear the sending flag so the user can retry.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.bean.http.RedBagSendResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RedBagSendCallback extends BaseJsonResponseHandler {

    final RedBagDialog dialog;

    RedBagSendCallback(RedBagDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        // Clearing the flag lets the dialog accept another send.
        dialog.sending = false;
        CommonUtils.showToastMessage(dialog.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RedBagSendResponse data = (RedBagSendResponse) response;
            // Rich messages are posted only when the room panel is still attached and the list is
            // non-empty.
            if(dialog.listener != null
                    && data.getData() != null
                    && data.getData().getRichText() != null
                    && data.getData().getRichText().size() > 0) {
                dialog.listener.appendRichMessages(RoomSession.getInstance().getRoomId(), "999", data.getData().getRichText());
            }
            CommonUtils.showToastMessage(data.getMsg());
            // sending is left set because the dialog is closing.
            dialog.dismiss();
        } else if (response.getResult() == -5) {
            // Closed first, then the coin-shortage event is tracked and the recharge activity for
            // the current room is started.
            dialog.dismiss();
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_redbag_coin_shortage");
            Intent intent = RechargeDialogActivity.createIntentFromUidText(dialog.context, "live", RoomSession.getInstance().getRoomId());
            dialog.context.startActivity(intent);
        } else {
            // Server-side rejection: re-enable sending and show the server's message.
            dialog.sending = false;
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
