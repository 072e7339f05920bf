/*
 * Feeds a page of live-room chat records into LiveRoomManagerActivity. Every outcome ends both
 * pull refresh indicators. Only when chatPage is 1 does it switch between the list and the empty
 * state, passing 1 as showEmptyState's first argument. The second argument is 2 for a network
 * failure, 1 for no data and 0 when data is shown. Later pages leave visibility alone and go
 * straight to showChatList.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveChatResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class LiveChatCallback extends BaseJsonResponseHandler{
    final LiveRoomManagerActivity activity;
    LiveChatCallback(LiveRoomManagerActivity activity,Class clazz){
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        if(activity.chatPage == 1){
            activity.chatListPullView.setVisibility(View.GONE);
            activity.showEmptyState(1,2);
        }
        activity.chatListPullView.onPullDownRefreshComplete();
        activity.chatListPullView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        activity.chatListPullView.onPullDownRefreshComplete();
        activity.chatListPullView.onPullUpRefreshComplete();
        // A result other than 1 only stops the indicators and changes nothing else on screen.
        if(res.getResult() == 1){
            LiveChatResponse response = (LiveChatResponse)res;
            if(response.getData() != null){
                if(activity.chatPage == 1){
                    activity.chatListPullView.setVisibility(View.VISIBLE);
                    activity.showEmptyState(1,0);
                }
                activity.showChatList(response.getData().getList());
            }else{
                if(activity.chatPage == 1){
                    activity.chatListPullView.setVisibility(View.GONE);
                    activity.showEmptyState(1,1);

                }
            }
        }
    }



}
