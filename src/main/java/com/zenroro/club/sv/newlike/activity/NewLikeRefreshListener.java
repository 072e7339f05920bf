/*
 * Pull-to-refresh callback for the related list. It resets pageNum to 1, so requestData fetches
 * the first page and the reply replaces the list.
 */
package com.zenroro.club.sv.newlike.activity;

 class NewLikeRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final NewLikeMyActivity activity;
   NewLikeRefreshListener(NewLikeMyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum =1;
        activity.requestData();
    }
}
