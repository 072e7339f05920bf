/*
 * Handles the main recommend request. Both outcomes end the list refresh, start the banner load
 * and mark the fragment loaded. Success with result 1 and data shows the recommendations; any
 * other result shows the server message, and failure shows a network-error toast.
 */
package com.zenroro.club.sv.newlike.fragment;

import android.content.Context;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 推荐数据回调
 */
class LikeCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment fragment;

    LikeCallback(NewLikeRecommendFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Stops if the fragment is detached, because getString and the activity reference used
        // below need an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadBanners();
        fragment.loaded = true;
        CommonUtils.showToast((Context) fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        fragment.recommendListView.refreshComplete(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The refresh ends and banners load before the result is checked, so they also run when
        // the result is not 1.
        fragment.recommendListView.refreshComplete(0);
        fragment.loadBanners();
        fragment.loaded = true;
        if (response.getResult() == 1) {
            NewLikeResponse newLikeResponse = (NewLikeResponse) response;
            if (newLikeResponse.getData() != null) {
                fragment.showRecommend(newLikeResponse.getData());
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
