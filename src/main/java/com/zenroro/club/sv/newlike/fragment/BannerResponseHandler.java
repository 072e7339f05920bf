/*
 * Turns the banner request's outcome into a call to NewLikeFashionFragment.showBanners. A failure
 * passes null, which hides the banner, and a success passes the response's data.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class BannerResponseHandler extends BaseJsonResponseHandler {

    final NewLikeFashionFragment fragment;

    BannerResponseHandler(final NewLikeFashionFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.showBanners(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast assumes the handler was built with BannerHttpResponse.class, as loadBanners
        // does.
        BannerHttpResponse bannerHttpResponse = (BannerHttpResponse) response;
        fragment.showBanners(bannerHttpResponse.getData());
    }

}
