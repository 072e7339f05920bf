/*
 * Acts on RechargeHelper's pre-call check for one mission user and call type. A null response
 * shows the network toast. Result 1 leaves any live room, then launches the call with the returned
 * data. The other listed codes open the recharge screen, a NoChatDialog, a recharge prompt on the
 * view's shared tipsDialog, or a RealnameAuthDialog, and any other code shows the server message.
 */
package com.zenroro.club.sv.mission.view;

import android.app.Dialog;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.RealnameAuthDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.http.MissionGetResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.dialog2.NoChatDialog;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

class RechargeCheckResultListener implements RechargeHelper.RechargeResultListener {

    final MissionIncomingView view;
    final MissionGetResponse.MissionUserInfo info;
    final AVChatType type;

    RechargeCheckResultListener(MissionIncomingView view, MissionGetResponse.MissionUserInfo info, AVChatType type) {
        this.view = view;
        this.info = info;
        this.type = type;
    }

    @Override
    public void result(HttpBaseResponse response) {
        if (response == null) {
            CommonUtils.showToast(view.context, view.context.getString(R.string.fail_to_net));
            return;
        }
        if (response.getResult() == 1) {
            if (RoomSession.getInstance().isInRoom()) {
                RoomSession.getInstance().leaveRoom(view.context);
            }
            // The cast expects the helper to deliver an ImCheckResponse for this check. With null
            // data, nothing is launched and no message appears, although any room was already
            // left.
            ImCheckResponse res = (ImCheckResponse) response;
            if (res.getData() != null) {
                AVChatLauncher.startAVChat(String.valueOf(info.getUid()), this.type.getValue(), 1, res.getData(), 3);
            }
        } else if (response.getResult() == -5) {
            view.openRechargeDialog();
        } else if (response.getResult() == 12) {
            Dialog dialog = new NoChatDialog(view.context, type);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (response.getResult() == -10008) {
            // Created once and kept on the view, so later results pass their message to the same
            // dialog through addTextContent again.
            if (view.tipsDialog == null) {
                view.tipsDialog = new CustomAlertDialog(view.context);
                view.tipsDialog.setCanceledOnTouchOutside(true);
            }
            view.tipsDialog.addTextContent(response.getMsg());
            // The positive button dismisses and opens the recharge screen, and the negative one
            // only dismisses; both are set again on every such result.
            view.tipsDialog.setPositiveButton("", v -> {
                view.tipsDialog.dismiss();
                view.openRechargeDialog();
            });
            view.tipsDialog.setNegativeButton("", v -> {
                view.tipsDialog.dismiss();
            });
            view.tipsDialog.show();
        } else if (response.getResult() == -10009) {
            RealnameAuthDialog dialog = new RealnameAuthDialog(view.context);
            dialog.show();
        } else {
            CommonUtils.showToast(view.context, response.getMsg());
        }
    }

}
