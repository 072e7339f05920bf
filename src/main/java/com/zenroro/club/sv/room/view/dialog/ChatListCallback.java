/*
 * Applies the result of one mute-list page request to the dialog. It shares the dialog's page
 * counter with ChatRefreshListener. Rows go to showChatList, and on the first page the callback
 * also swaps between the list and the empty view.
 */
package com.zenroro.club.sv.room.view.dialog;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveChatResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class ChatListCallback extends BaseJsonResponseHandler {
    final LiveRoomManagerDialog dialog; // 调用对象

    ChatListCallback(LiveRoomManagerDialog dialog, Class<?> c) {
        super(c);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (dialog.page == 1) {
            dialog.chatRefreshView.setVisibility(View.GONE);
            dialog.showEmptyState(1, 2);
        } else {
            // The pull-up listener raised page before sending, so a failed page 3 resets it to 2
            // and the next pull-up asks for page 3 again.
            dialog.page--;
        }
        dialog.chatRefreshView.onPullDownRefreshComplete();
        dialog.chatRefreshView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        dialog.chatRefreshView.onPullDownRefreshComplete();
        dialog.chatRefreshView.onPullUpRefreshComplete();
        // Any other result code only stops the refresh indicators and leaves the rows on screen as
        // they were.
        if (res.getResult() == 1) {
            //成功
            LiveChatResponse resp = (LiveChatResponse) res;
            if (null != resp.getData()) {
                if (dialog.page == 1) {
                    dialog.chatRefreshView.setVisibility(View.VISIBLE);
                    dialog.showEmptyState(1, 0);
                }
                dialog.showChatList(resp.getData().getList());
            } else {
                if (dialog.page == 1) {
                    dialog.chatRefreshView.setVisibility(View.GONE);
                    dialog.showEmptyState(1, 1);
                }
            }
        }
    }
}
