/*
 * Receives the reply to ShareRewardDialog's invite request. A network failure shows a toast, and a
 * reply with result 1 and a share config that has a pengyou entry is passed to the dialog for
 * sharing.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class InviteRequestCallback extends BaseJsonResponseHandler {

    final ShareRewardDialog dialog;

    InviteRequestCallback(ShareRewardDialog dialog, Class claz) {
        super(claz);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(dialog.context, dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any other result code, or a reply with missing config, is dropped without a message and
        // leaves the dialog open.
        if (response.getResult() == 1) {
            InvitationShareResponse data = (InvitationShareResponse) response;
            InvitationShareResponse.InvitationShare invitation = data.getData();

            // Only the pengyou entry is checked here, but shareInvitation reads the qq entry and
            // returns early when it is missing.
            if (invitation != null && invitation.getShareCfg() != null
                    && invitation.getShareCfg().getPengyou() != null) {
                dialog.shareInvitation(invitation);
            }
        }
    }
}
