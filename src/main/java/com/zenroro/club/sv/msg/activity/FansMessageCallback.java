/*
 * Handles the server reply to a fans message page request made by IMFansMessageListActivity,
 * writing straight into that activity's package-private fields. On every reply, success or
 * failure, it ends both the pull-down and pull-up refresh states and sets the activity's loading
 * flag. A result of 1 with items is appended through addMessages. A result of 1 with no items
 * shows the no-data empty state, but only on page 1. Any other result shows the server message as
 * a toast, and a failed request shows the network empty state on page 1.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

class FansMessageCallback extends BaseJsonResponseHandler {
    final IMFansMessageListActivity activity;

    FansMessageCallback(IMFansMessageListActivity activity, Class nClass) {
        super(nClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the first page swaps the list for an empty state; a failed later page leaves the
        // rows already loaded on screen.
        if (activity.page == 1) {
            activity.showEmptyState(2);
            activity.listView.setVisibility(View.GONE);
        }
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.loading = true;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.loading = true;
        if (httpBaseResponse.getResult() == 1) {
            MsgSystemOfficiResponse resp = (MsgSystemOfficiResponse) httpBaseResponse;
            // A null data object, a null list and an empty list are all treated as no data.
            if (resp.getData() == null || resp.getData().getList() == null || resp.getData().getList().size() <= 0) {
                if (activity.page == 1) {
                    activity.showEmptyState(1);
                    activity.refreshListView.setVisibility(View.GONE);
                }
            } else {
                activity.addMessages(resp.getData().getList());
            }
        } else {
            // The cast above is only done for result 1, so other results are never read as
            // MsgSystemOfficiResponse.
            CommonUtils.showToast(activity, httpBaseResponse.getMsg());
        }
    }
}
