/*
 * Handles the reply to a follow request made from a UserTipsDialog. It shows toasts with the
 * dialog's context and calls back into the dialog to change the follow button.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * A follow from the user card: the button turns to followed, or the server's message shows.
 */
class UserTipsFollowCallback extends BaseJsonResponseHandler {
    final UserTipsDialog dialog;

    UserTipsFollowCallback(UserTipsDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 counts as success. Any other result shows the server's message as is and
        // leaves the button unchanged.
        if (response.getResult() == 1) {
            CommonUtils.showToast(dialog.context, dialog.context.getString(R.string.follow_success));
            // Passes 1 to updateFollowText, but only after the toast.
            dialog.updateFollowText(1);
        } else {
            CommonUtils.showToast(dialog.context, response.getMsg());
        }
    }
}
