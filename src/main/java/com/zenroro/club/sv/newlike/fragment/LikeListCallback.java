/*
 * Feeds the liked list to the fragment's addSelfCard. Failure passes null, and success with result
 * 1 and data passes the list. Any other result does not call addSelfCard.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 获取喜欢列表
 */
class LikeListCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment fragment;

    LikeListCallback(NewLikeRecommendFragment newLikeRecommendFragment, Class cls) {
        super(cls);
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.addSelfCard(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            NewLikeResponse response1 = (NewLikeResponse) response;
            if (response1.getData() != null) {
                fragment.addSelfCard(response1.getData().getList());
            }
        }
    }
}
