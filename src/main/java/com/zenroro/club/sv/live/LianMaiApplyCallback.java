/*
 * Handles the server reply to a link-mic apply request for one room on behalf of a
 * LiveRoomFragment. Both failure and success first clear host.permissionRequesting, so another
 * request can start. A failure shows the network error toast. A success branches on the result
 * code to one of several dialogs, whose button listeners hold this callback to reach host and
 * roomId. Codes with no branch show the server's message as a toast.
 */
package com.zenroro.club.sv.live;

import com.zenroro.club.sv.bean.http.LianMaiSweetTipsResponse;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.room.view.lianmai.LianMaiApplyDialog;
import com.zenroro.club.sv.room.view.lianmai.LianMaiConfirmDialog;
import com.zenroro.club.sv.room.view.lianmai.LianmaiState;
import com.zenroro.club.sv.room.view.lianmai.SweetTipsDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LianMaiApplyCallback extends BaseJsonResponseHandler {

    final LiveRoomFragment host;
    final String roomId;

    LianMaiApplyCallback(LiveRoomFragment host, Class clz, String roomId) {
        super(clz);

        this.host = host;
        this.roomId = roomId;
    }

    @Override
    public void onFailure(Throwable arg0) {
        host.permissionRequesting = false;
        CommonUtils.showToast(host.activityRef.get(), host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        host.permissionRequesting = false;

        // Result 1 offers the apply dialog; its button calls askLinkMic with the RoomSession room
        // id, not this.roomId.
        if (response.getResult() == 1) {
            LianMaiApplyDialog dialog = new LianMaiApplyDialog(host.activityRef.get(), LianmaiState.Apply);
            dialog.setButtonListener(new ApplyDialogClickListener(this, dialog));
            dialog.show();
        } else if (response.getResult() == 4) {
            // Result 4 opens the wait dialog and keeps it in host.lianmaiDialog, so that
            // WaitDialogConfirmListener can dismiss it and request again.
            host.lianmaiDialog = new LianMaiApplyDialog(host.activityRef.get(), LianmaiState.Wait);
            host.lianmaiDialog.setButtonListener(new WaitDialogConfirmListener(this));
            host.lianmaiDialog.show();
        } else if (response.getResult() == 12) {
            // A result-12 reply is cast to LianMaiSweetTipsResponse; with null data, no dialog
            // appears and nothing else is shown.
            LianMaiSweetTipsResponse postion = (LianMaiSweetTipsResponse) response;
            if (postion.getData() != null) {
                SweetTipsDialog sweetTipsDialog = new SweetTipsDialog(host.activityRef.get(), postion.getData().getNeed_level());
                sweetTipsDialog.show();
            }
        } else if (response.getResult() == 6) {
            LianMaiConfirmDialog dialog = new LianMaiConfirmDialog(host.activityRef.get());
            // Result 6 means a link is in progress: the first button only closes the dialog, and
            // the second stops the link and requests the level again.
            dialog.showConfirm("当前正在连麦中...", "继续连麦", new ConnectDialogCancelListener(this, dialog),
                    "停止连麦", new StopConnectClickListener(this, dialog));
            dialog.show();
        } else if (response.getResult() == -10017) {
            // Result -10017 shows the server message in a dialog instead of the fallback toast.
            VideoAuthDialog vsDialog = new VideoAuthDialog(host.activityRef.get(), "知道了", response.getMsg());
            vsDialog.show();
        } else {
            CommonUtils.showToast(host.activityRef.get(), response.getMsg());
        }
    }
}
