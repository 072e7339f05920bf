/*
 * Listener that RechargeListener gives to CloseFriendDialog; when the dialog reports success, it
 * only shows a congratulation toast.
 */
package com.zenroro.club.sv.chat.p2p;

import com.zenroro.club.sv.my.view.CloseFriendDialog;
import com.zenroro.club.sv.util.CommonUtils;

class SendSuccessListener implements CloseFriendDialog.CloseFriendDialogListener {
    final RechargeListener owner;
    SendSuccessListener(RechargeListener owner) {
        this.owner = owner;
    }
    @Override
    public void sendSuccess() {
        CommonUtils.showToastMessage("恭喜你成为Ta的密友");
    }
}
