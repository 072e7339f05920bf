/*
 * Shows a toast for the outcome of an admin-removal request posted by ManageDialog. It uses the
 * dialog's context to show the server message, a fixed success text, or the network-failure
 * string.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RemoveAdminCallback extends BaseJsonResponseHandler {
    final ManageDialog owner;

    RemoveAdminCallback(ManageDialog manageDialog, Class cls) {
        super(cls);
        owner = manageDialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result of exactly 1 counts as success; any other result shows the message the
        // server sent back.
        if (response == null || response.getResult() != 1) {
            CommonUtils.showToast(owner.context, response.getMsg());
        } else {
            CommonUtils.showToast(owner.context, "操作成功");
        }
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_net));
    }
}
