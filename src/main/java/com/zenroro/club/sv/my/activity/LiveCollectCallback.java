/*
 * Reacts to the server reply for one page of the activity's collect list. Both refresh animations
 * on collectPullView stop on success and on failure. Only page 1 may hide the list or change the
 * empty state, so a later page that fails or comes back empty keeps the rows already shown.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveRecordCollectResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

// showEmptyState(list, state): list 1 = collects; state 0 = has data, 1 = empty, 2 = request failed
class LiveCollectCallback
        extends BaseJsonResponseHandler {
    /**
     * Activity that owns collectPage, collectPullView, showEmptyState and showCollects, all read
     * or driven from here.
     */
    final LiveRoomDataActivity activity;

    LiveCollectCallback(LiveRoomDataActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // Page 1 failing means nothing is on screen yet, so the list is hidden behind the failure
        // state; later pages only stop refreshing.
        if (this.activity.collectPage == 1) {
            this.activity.collectPullView.setVisibility(View.GONE);
            this.activity.showEmptyState(1, 2);
        }
        this.activity.collectPullView.onPullDownRefreshComplete();
        this.activity.collectPullView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.collectPullView.onPullDownRefreshComplete();
        this.activity.collectPullView.onPullUpRefreshComplete();
        // A result other than 1 changes nothing once the animations have stopped.
        if (response.getResult() == 1) {
            LiveRecordCollectResponse collectResponse = (LiveRecordCollectResponse) response;
            // Non-null data is passed on whatever the page; null data only matters on page 1,
            // where it shows the empty state rather than the failure one.
            if (collectResponse.getData() != null) {
                if (this.activity.collectPage == 1) {
                    this.activity.collectPullView.setVisibility(View.VISIBLE);
                    this.activity.showEmptyState(1, 0);
                }
                this.activity.showCollects(collectResponse.getData());
            } else {
                if (this.activity.collectPage == 1) {
                    this.activity.collectPullView.setVisibility(View.GONE);
                    this.activity.showEmptyState(1, 1);
                }
            }
        }
    }
}
