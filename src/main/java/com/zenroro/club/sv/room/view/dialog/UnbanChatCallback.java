/*
 * Reports the outcome of an unmute request with a toast. When the result code is 1, it drops that
 * user's row from the mute list through removeChatItem.
 */
package com.zenroro.club.sv.room.view.dialog;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UnbanChatCallback extends BaseJsonResponseHandler {
    final LiveRoomManagerDialog dialog; // 调用对象
    /**
     * Captured when the request is sent. It picks which row to remove, since only the result code
     * of the response is checked.
     */
    final int uid;

    UnbanChatCallback(LiveRoomManagerDialog dialog, Class<?> c, int uid) {
        super(c);
        this.dialog = dialog;
        this.uid = uid;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(dialog.context, dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        if (null != res && res.getResult() == 1) {
            //成功
            CommonUtils.showToast(dialog.context, "操作成功");
            dialog.removeChatItem(uid);
        } else {
            CommonUtils.showToast(dialog.context, res.getMsg());
        }
    }
}
