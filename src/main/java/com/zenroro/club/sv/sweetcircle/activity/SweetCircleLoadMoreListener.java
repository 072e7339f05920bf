package com.zenroro.club.sv.sweetcircle.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class SweetCircleLoadMoreListener implements OnLoadMoreListener {
    final SweetCircleMsgActivity activity;

    SweetCircleLoadMoreListener(SweetCircleMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page number is shared by both phases and is raised before the request is built.
        activity.page++;
        activity.loadZanList(false);
    }
}
