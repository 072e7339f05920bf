/*
 * Handles the reply to a link-mic level request for one room. Unlike LianMaiApplyCallback, it does
 * not touch host.permissionRequesting. A failure shows the network error toast. Results 1 and 4
 * both open the wait dialog stored in host.lianmaiDialog; its cancel button dismisses the dialog
 * and requests again through WaitDialogCancelListener.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.bean.http.LianMaiSweetTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;
import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;
import com.zenroro.club.sv.room.view.lianmai.LianmaiState;
import com.zenroro.club.sv.room.view.lianmai.SweetTipsDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LianMaiRequestCallback extends BaseJsonResponseHandler {

    final LiveRoomFragment host;
    final String roomId;

    LianMaiRequestCallback(LiveRoomFragment host, Class clz, String roomId) {
        super(clz);

        this.host = host;
        this.roomId = roomId;
    }

    @Override
    public void onFailure(Throwable arg0) {
        CommonUtils.showToast(host.activityRef.get(), host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1 || response.getResult() == 4) {
            host.lianmaiDialog = new LianMaiApplyDialog(host.activityRef.get(), LianmaiState.Wait);
            host.lianmaiDialog.setButtonListener(new WaitDialogCancelListener(this));
            host.lianmaiDialog.show();
        } else if (response.getResult() == 12) {
            // A result-12 reply is cast to LianMaiSweetTipsResponse; the required level is shown
            // only when data is present.
            LianMaiSweetTipsResponse postion = (LianMaiSweetTipsResponse) response;
            if (postion.getData() != null) {
                SweetTipsDialog sweetTipsDialog = new SweetTipsDialog(host.activityRef.get(), postion.getData().getNeed_level());
                sweetTipsDialog.show();
            }
        } else if (response.getResult() == 6) {
            // Result 6 builds a confirm dialog whose first button only dismisses it and whose
            // second calls requestLinkMicLevel again for roomId.
            LianMaiConfirmDialog dialog = new LianMaiConfirmDialog(host.activityRef.get());
            dialog.showConfirm("当前正在连麦中...", "继续连麦", new ConnectingDismissListener(this, dialog),
                    "停止连麦", new ConnectingRetryListener(this));
        } else {
            // Any other result, including negative codes, shows the server's message as a toast.
            CommonUtils.showToast(host.activityRef.get(), response.getMsg());
        }
    }
}
