package com.zenroro.club.sv.settings.activity;

import android.widget.AbsListView;

class PresentLoadMoreListener implements AbsListView.OnScrollListener {
    final PresentDetailActivity activity;

    PresentLoadMoreListener(PresentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // hasMore is set true after an empty later page, which stops paging. page advances before
        // the load; a failed load steps it back.
        if (scrollState == SCROLL_STATE_IDLE && !activity.hasMore) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                activity.page++;
                activity.loadPresentDetail();
            }
        }
    }
}
