package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Loads coupon data for the tab that was current when the request went out.
 */
class RankingCouponCallback extends BaseJsonResponseHandler {  //榜单优惠券回调

    final NewRankingListActivity activity;
    final int tabIndex;

    RankingCouponCallback(NewRankingListActivity activity, Class responseClass, int tabIndex) {
        super(responseClass);
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            // A reply for a tab the user has since left is dropped; that tab is requested again
            // when shown. The progress dialog is dismissed on every path.
            if (tabIndex == activity.currentIndex && tabIndex >= 0 && tabIndex < activity.titles.length) {
                activity.onRankLoaded(tabIndex, data);
            }
            activity.dismissProgerssDialog();
        } else {
            activity.dismissProgerssDialog();
        }
    }
}
