/*
 * Handles a gold-coupon ranking reply for FashionUserGoldCouponActivity. A result of 1 passes the
 * data to the current tab and the user's own rank to bindMyCoupon, and every path dismisses the
 * progress dialog.
 */
package com.zenroro.club.sv.live.activity;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 时尚金币排行 API 回调
 */
class FashionCouponCallback extends BaseJsonResponseHandler {
    private final FashionUserGoldCouponActivity activity;

    FashionCouponCallback(FashionUserGoldCouponActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        com.zenroro.club.sv.bean.CouponHttpResponse.Coupon couponData = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            // Keeps currentTab a valid index into tabTitles, e.g. with three titles only 0, 1 and
            // 2 pass.
            if (activity.currentTab >= 0 && activity.currentTab < activity.tabTitles.length) {
                // 只处理仍是当前页签的请求结果
                if (activity.loadingTab == activity.currentTab) {
                    // A reply for a tab the user has since left, such as loadingTab 1 while
                    // currentTab is 2, is dropped here.
                    activity.onCouponLoaded(activity.currentTab, couponData);
                    // A null data body passes null to bindMyCoupon.
                    activity.bindMyCoupon(couponData != null ? couponData.getMyRank() : null);
                }
            }
            activity.dismissProgerssDialog();
        } else {
            activity.dismissProgerssDialog();
        }
    }
}
