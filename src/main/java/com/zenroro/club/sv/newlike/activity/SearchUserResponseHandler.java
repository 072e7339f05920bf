/*
 * Applies the reply to a numid search onto SearchUserActivity's views. It toggles between the
 * result list and the empty layout and builds a new SearchResultAdapter for each reply with data.
 */
package com.zenroro.club.sv.newlike.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.SearchResultResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.newlike.adapter.SearchResultAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 搜索用户response.
 */
class SearchUserResponseHandler extends BaseJsonResponseHandler {

    final SearchUserActivity activity;

    SearchUserResponseHandler(SearchUserActivity activity, Class objCLass) {
        super(objCLass);
        this.activity=activity;
    }


    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // Runs before the result code is checked, so every success callback toggles the soft
        // keyboard, whatever its result.
        activity.showKeyboard();
        if (baseResponse.getResult() == 1) {
            SearchResultResponse searchResponse = (SearchResultResponse) baseResponse;
            if (searchResponse.getData() != null) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.VISIBLE);
                // Each reply gets a new adapter, so earlier results are replaced rather than
                // merged.
                activity.resultAdapter = new SearchResultAdapter(activity, searchResponse.getData());
                activity.resultList.setAdapter(activity.resultAdapter);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
                activity.resultView.setVisibility(View.GONE);
            }
        } else {
            // A result other than 1 hides the list just as a null-data reply does, and also toasts
            // the server's message.
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.resultList.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.GONE);
            CommonUtils.showToast(activity.getApplicationContext(),  baseResponse.getMsg());
        }
    }
}
