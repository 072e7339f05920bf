/*
 * Handles replies the same way as RoomManagerActionCallback, but a success removes the entry at
 * the captured position through removeChatItem; otherwise it toasts the server message, or the
 * network error on failure.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RoomManagerRemoveCallback extends BaseJsonResponseHandler {
    final LiveRoomManagerActivity activity;
    final int position;

    RoomManagerRemoveCallback(LiveRoomManagerActivity activity, Class<?> clazz, int position) {
        super(clazz);
        this.activity = activity;
        // The index is captured when the request is made, so the list must not change order before
        // the reply arrives.
        this.position = position;
    }

    @Override
    public void onFailure(Throwable error) {

        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            CommonUtils.showToast(activity, "\u64cd\u4f5c\u6210\u529f");
            activity.removeChatItem(position);
        } else {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
