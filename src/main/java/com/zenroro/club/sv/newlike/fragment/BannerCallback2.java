/*
 * Passes the banner response data to the fragment's showBanners without checking the result code.
 * On failure it passes null instead.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 获取banner
 */
class BannerCallback2 extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment fragment;

    BannerCallback2(NewLikeRecommendFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.showBanners(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        BannerHttpResponse response1 = (BannerHttpResponse) response;
        fragment.showBanners(response1.getData());
    }
}
