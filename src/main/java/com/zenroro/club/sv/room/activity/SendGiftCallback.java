/*
 * Response handler for a gift send. It carries the gift type and effect flag from the request, so
 * that a success can report them to onGiftSent along with the response data and gift id. It is
 * also the holder through which DismissClickListener and RoyalCenterClickListener reach the
 * activity's confirmDialog. Network failures are ignored.
 */
package com.zenroro.club.sv.room.activity;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomSendGiftResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;

class SendGiftCallback extends BaseJsonResponseHandler {
    final RoomBaseNewActivity activity;
    final int giftType;
    final boolean showEffect;

    SendGiftCallback(RoomBaseNewActivity activity, Class responseClass, int giftType, boolean showEffect) {
        super(responseClass);
        this.activity = activity;
        this.giftType = giftType;
        this.showEffect = showEffect;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ChatRoomSendGiftResponse response1 = (ChatRoomSendGiftResponse) response;
            if (response1.getData() != null) {
                activity.onGiftSent(response1.getData(), response1.getData().getGiftId(), giftType, showEffect);
                // A positive rocket expiry starts the panel countdown from that value, so 30
                // starts it at 30; 0 or less leaves the current countdown untouched.
                if (response1.getData().getRocketExpire() > 0) {
                    activity.roomPanel.setRocketCountDown(response1.getData().getRocketExpire());
                }
            }
        } else if (response.getResult() == -5) {
            AnalyticsTracker.getInstance().trackRechargeAlert("live", "send_gift_energy_shortage");
            activity.openRechargeDialog();
        } else if (response.getResult() == -55) {
            activity.refreshCover();
        } else if (response.getResult() == -21) {

            // Result -21 replaces any open confirm dialog with a new one. Dismissing first keeps
            // two dialogs from stacking. The dialog cannot be cancelled by back or an outside
            // touch, so the user must pick either closing it or opening the royal center page.
            if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                activity.confirmDialog.dismiss();
            }
            activity.confirmDialog = null;
            activity.confirmDialog = new CustomAlertDialog(activity.getActivity());
            activity.confirmDialog.setCancelable(false);
            activity.confirmDialog.setCanceledOnTouchOutside(false);
            activity.confirmDialog.addTextContent(response.getMsg());
            activity.confirmDialog.setPositiveButton("知道了", new DismissClickListener(this));
            activity.confirmDialog.setNegativeButton("去升级", new RoyalCenterClickListener(this));
            activity.confirmDialog.show();
        } else {
            // All other codes toast the server message.
            CommonUtils.showToastMessage(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
