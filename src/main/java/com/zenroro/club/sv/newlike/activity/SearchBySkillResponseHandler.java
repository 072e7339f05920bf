/*
 * Handles replies to the skill or text search started by SearchUserBySkillActivity.searchBySkill.
 * A successful reply with data goes to showResult, which ends the list's refresh itself. A failure
 * ends the refresh and shows a toast.
 */
package com.zenroro.club.sv.newlike.activity;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

 class SearchBySkillResponseHandler extends BaseJsonResponseHandler {

     final SearchUserBySkillActivity activity;

     SearchBySkillResponseHandler(SearchUserBySkillActivity activity, Class cls) {
        super(cls);
        this.activity=activity;
    }


    @Override
    public void onFailure(Throwable error) {
        activity.resultListView.refreshComplete(0);
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {

         if (baseResponse.getResult() == 1) {
            NewLikeResponse response = (NewLikeResponse) baseResponse;
            if (response.getData() != null) {
                activity.showResult(response.getData());
                return;
            }
        }
         // Reached when the result is not 1 or the data is null. Instead of updating the list, it
         // installs a retry listener that shows the empty view when pageNum is 1.
         activity.resultListView.setOnNetWorkErrorListener(new NetworkErrorRetryListener(this));
    }

}
