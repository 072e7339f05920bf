/*
 * Handles the response for a ranking page load. The result is applied only while the page that was
 * requested is still the one shown, and the progress dialog is dismissed on every path.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class CouponCallback extends BaseJsonResponseHandler {
    final FashionRankingListActivity activity;
    CouponCallback(FashionRankingListActivity activity,Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        CouponHttpResponse.Coupon coupon = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            int idx = activity.currentIndex;
            // Stale responses are dropped. For example, with requestedIndex 1 and a swipe that has
            // moved currentIndex to 2, the data is ignored. The range check keeps idx within
            // titles.
            if (idx >= 0 && idx < activity.titles.length && activity.requestedIndex == activity.currentIndex) {
                activity.onRankLoaded(activity.currentIndex, coupon);
            }
            activity.dismissProgerssDialog();
        } else {
            activity.dismissProgerssDialog();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.dismissProgerssDialog();
    }
}
