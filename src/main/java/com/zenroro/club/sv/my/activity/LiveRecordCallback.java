/*
 * Reacts to the server reply for one page of the activity's record list, in the same way the
 * collect callback does but on listPullView and recordPage. Both refresh animations stop on every
 * outcome. Only page 1 may hide the list or change the empty state, so a later page that fails or
 * comes back empty leaves earlier rows visible.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveRecordResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

// showEmptyState(list, state): list 0 = records; state 0 = has data, 1 = empty, 2 = request failed
class LiveRecordCallback
        extends BaseJsonResponseHandler {
    final LiveRoomDataActivity activity;

    LiveRecordCallback(LiveRoomDataActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.activity.recordPage == 1) {
            this.activity.listPullView.setVisibility(View.GONE);
            this.activity.showEmptyState(0, 2);
        }
        this.activity.listPullView.onPullDownRefreshComplete();
        this.activity.listPullView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.listPullView.onPullDownRefreshComplete();
        this.activity.listPullView.onPullUpRefreshComplete();
        // Other result codes leave the screen as it was once the animations stop.
        if (response.getResult() == 1) {
            LiveRecordResponse recordResponse = (LiveRecordResponse) response;
            if (recordResponse.getData() != null) {
                if (this.activity.recordPage == 1) {
                    this.activity.listPullView.setVisibility(View.VISIBLE);
                    this.activity.showEmptyState(0, 0);
                }
                // Only the inner list is handed over, so a non-null data object whose list is null
                // still reaches showRecords.
                this.activity.showRecords(recordResponse.getData().getList());
            } else {
                if (this.activity.recordPage == 1) {
                    this.activity.listPullView.setVisibility(View.GONE);
                    this.activity.showEmptyState(0, 1);
                }
            }
        }
    }
}
