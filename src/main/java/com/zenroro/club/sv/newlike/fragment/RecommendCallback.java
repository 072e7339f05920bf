/*
 * Passes the user's own list for NewLikeRecommendFragment2 to appendMyList. A failure passes null.
 * A success whose result is not 1, or whose data is null, makes no call.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class RecommendCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment2 fragment;

    RecommendCallback(NewLikeRecommendFragment2 newLikeRecommendFragment, Class t) {
        super(t);
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.appendMyList(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            NewLikeResponse newLikeResponse = (NewLikeResponse) httpBaseResponse;
            if (newLikeResponse.getData() != null) {
                fragment.appendMyList(newLikeResponse.getData().getList());
            }
        }
    }
}
