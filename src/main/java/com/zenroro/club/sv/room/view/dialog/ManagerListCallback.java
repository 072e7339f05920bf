/*
 * Applies the admin-list response to the dialog. A failed request shows the network-error view,
 * and a missing or empty list shows the no-data view. A non-empty list goes to showManagers with
 * the used and max admin counts, and both refresh indicators are stopped on every path.
 */
package com.zenroro.club.sv.room.view.dialog;

import android.util.Log;
import android.view.View;

import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class ManagerListCallback extends BaseJsonResponseHandler {
    final LiveRoomManagerDialog dialog; // 调用对象

    ManagerListCallback(LiveRoomManagerDialog dialog, Class<?> c) {
        super(c);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.showEmptyState(0, 2);
        dialog.managerRefreshView.setVisibility(View.GONE);
        dialog.managerRefreshView.onPullDownRefreshComplete();
        dialog.managerRefreshView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        dialog.managerRefreshView.onPullDownRefreshComplete();
        dialog.managerRefreshView.onPullUpRefreshComplete();
        // Other result codes only stop the indicators and keep whatever list and empty view were
        // on screen.
        if (res.getResult() == 1) {
            //成功
            LiveManageResponse resp = (LiveManageResponse)res;
            // Null data, a null list or zero rows all count as having no admins.
            if (null == resp.getData() || null == resp.getData().getList() || resp.getData().getList().size() <= 0) {
                dialog.managerRefreshView.setVisibility(View.GONE);
                dialog.showEmptyState(0, 1);
            } else {
                dialog.managerRefreshView.setVisibility(View.VISIBLE);
                dialog.showEmptyState(0, 0);

                Log.e("sym","res.getData().getUsed():"+resp.getData().getUsed());

                dialog.showManagers(resp.getData().getList(), resp.getData().getUsed(), resp.getData().getMax());
            }
        }
    }
}
