/*
 * Turns replies to the related-list request into screen updates on NewLikeMyActivity. Both
 * callbacks first end the list's refresh indicator; which branch runs after that depends on the
 * result code and the activity's current pageNum.
 */
package com.zenroro.club.sv.newlike.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 和我相关 response.
 */
class NewLikeResponseHandler extends BaseJsonResponseHandler {

    final NewLikeMyActivity activity;

    NewLikeResponseHandler(NewLikeMyActivity context, Class objCLass) {
        super(objCLass);
        this.activity=context;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.recyclerView.refreshComplete(0);
        // Only a failed first page swaps the list for the empty view. On later pages the loaded
        // items stay and only the toast appears.
        if(activity.pageNum==1){
            activity.updateEmptyState(2);
            activity.recyclerView.setVisibility(View.GONE);
        }
        CommonUtils.showToastMessage( activity.getString(R.string.fail_to_net));

    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        activity.recyclerView.refreshComplete(0);
        // A result of 1 counts as success. With data present, showRecommendList replaces or
        // appends the items. Null data on page 1 shows the empty view, and on later pages it
        // changes nothing.
        if (baseResponse.getResult() == 1) {
            NewLikeResponse response = (NewLikeResponse) baseResponse;
            if(response.getData()!=null){
                activity.showRecommendList( response.getData().getList());
            }else	if(activity.pageNum==1){
                activity.updateEmptyState(1);
                activity.recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Any other result leaves the list as it is and toasts the server's message.
            CommonUtils.showToastMessage( baseResponse.getMsg());
        }
    }
}
