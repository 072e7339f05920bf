/*
 * Load-more callback for the related list. It advances the activity's pageNum by one and requests
 * that page.
 */
package com.zenroro.club.sv.newlike.activity;

class NewLikeLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    final NewLikeMyActivity activity;
    NewLikeLoadMoreListener(NewLikeMyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.pageNum++;
        activity.requestData();
    }
}
