/*
 * Response handler that passes the loaded user info to UserTipsDialog.bindUserTips.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Fills the user card with the user's room info.
 */
class UserTipsLoadCallback extends BaseJsonResponseHandler {
    final UserTipsDialog dialog;

    UserTipsLoadCallback(UserTipsDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The card is bound only when the result is 1 and data is non-null; otherwise it keeps
        // what it showed and no message appears. The cast relies on the handler being built with
        // UserTipsResponse as its class.
        if (response.getResult() == 1 && ((UserTipsResponse) response).getData() != null) {
            dialog.bindUserTips(((UserTipsResponse) response).getData());
        }
    }
}
