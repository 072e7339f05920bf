/*
 * Listener handed to the close-friend dialog by the recharge result handler; when the dialog
 * reports a successful send, it shows a toast.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.CommonUtils;

class CloseFriendDialogCallback implements CloseFriendDialog.CloseFriendDialogListener {


    final SweetCircleRechargeResultListener owner;

    CloseFriendDialogCallback(SweetCircleRechargeResultListener sweetCircleRechargeResultListener) {
        this.owner = sweetCircleRechargeResultListener;
    }

    @Override
    public void sendSuccess() {
        // The toast text congratulates the user on becoming the other user's close friend.
        CommonUtils.showToastMessage("恭喜你成为Ta的密友");
    }
}
