/*
 * Passes the outcome of the banner request to NewLikeRecommendFragment2's showBanners: on success
 * the response's data, after a cast to BannerHttpResponse.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class BannerCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment2 fragment;

    BannerCallback(NewLikeRecommendFragment2 newLikeRecommendFragment, Class t) {
        super(t);
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Null stands for a failed load; what showBanners does with it is decided in the fragment.
        fragment.showBanners(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        fragment.showBanners(((BannerHttpResponse) httpBaseResponse).getData());
    }
}
