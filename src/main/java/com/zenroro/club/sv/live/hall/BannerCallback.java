/*
 * Handles the banner request's reply for a LiveHallFragment. A successful reply with at least one
 * live banner fills and shows the owner's banner pager; any other reply hides the pager and stops
 * its auto-scroll.
 */
package com.zenroro.club.sv.live.hall;

import android.view.View;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.ranking.adapter.BannerViewHolder;

class BannerCallback extends BaseJsonResponseHandler {

    final LiveHallFragment owner;

    @Override
    public void onSuccess(HttpBaseResponse response) {
        BannerHttpResponse bannerResponse = (BannerHttpResponse) response;
        // Result 1 with a non-empty live list counts as success. A null data block or an empty
        // list falls through to hiding the pager.
        if (bannerResponse.getResult() == 1 && bannerResponse.getData() != null
                && bannerResponse.getData().getLive() != null && bannerResponse.getData().getLive().size() > 0) {
            if (owner.bannerPager != null) {
                owner.bannerPager.setVisibility(View.VISIBLE);
                // Stored on the owner so the page click handler can look up the tapped banner by
                // position.
                owner.banners = bannerResponse.getData().getLive();
                owner.bannerPager.setHolderCreator(BannerViewHolder::new);
                owner.bannerPager.create(owner.banners);
            }
        } else if (owner.bannerPager != null) {
            owner.bannerPager.setVisibility(View.GONE);
            owner.stopBannerLoop();
        }
    }

    BannerCallback(LiveHallFragment owner, Class c) {
        super(c);
        this.owner = owner;
    }
}
