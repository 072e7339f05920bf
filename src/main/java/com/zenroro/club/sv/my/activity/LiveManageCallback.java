/*
 * Renders the live-room manager list in LiveRoomManagerActivity, passing 0 as showEmptyState's
 * first argument where the chat list uses 1. Unlike the chat callback it ignores paging. A failure
 * always hides the list with code 2. A success with result 1 shows the list with code 0 only when
 * rows exist, and otherwise hides it with code 1.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class LiveManageCallback extends BaseJsonResponseHandler{
    final LiveRoomManagerActivity activity;
    LiveManageCallback(LiveRoomManagerActivity activity,Class clazz){
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.showEmptyState(0,2);
        activity.manageListPullView.setVisibility(View.GONE);
        activity.manageListPullView.onPullDownRefreshComplete();
        activity.manageListPullView.onPullUpRefreshComplete();


    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        activity.manageListPullView.onPullDownRefreshComplete();
        activity.manageListPullView.onPullUpRefreshComplete();
        if(res.getResult() == 1){
            LiveManageResponse response = (LiveManageResponse)res;
            // Null data, a null list and an empty list all count as empty.
            if(response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                activity.manageListPullView.setVisibility(View.VISIBLE);
                activity.showEmptyState(0,0);
                activity.showManageList(response.getData().getList(),response.getData().getUsed(),response.getData().getMax());
            }else{
                activity.manageListPullView.setVisibility(View.GONE);
                activity.showEmptyState(0,1);
            }
        }
    }
}
