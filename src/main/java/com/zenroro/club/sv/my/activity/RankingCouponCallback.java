package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * Loads coupon data for the tab at currentIndex.
 */
class RankingCouponCallback extends BaseJsonResponseHandler {  //榜单优惠券回调

    final NewRankingListActivity activity;

    RankingCouponCallback(NewRankingListActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            // The index is checked against titles, so a tab index outside the range is never
            // passed on. The progress dialog is dismissed on every path.
            int i = activity.currentIndex;
            if (i >= 0 && i < activity.titles.length) {
                activity.onRankLoaded(activity.currentIndex, data);
            }
            activity.dismissProgerssDialog();
        } else {
            activity.dismissProgerssDialog();
        }
    }
}
