/*
 * Handles the coupon-ranking response for UserGoldCouponActivity, working on the activity's shared
 * fields. currentIndex picks the list it acts on: 0 is the week list, 1 the month list, and any
 * other value the all-time list. Both failure and success stop that list's refresh animations. On
 * success paging is switched off, and when the result is 1 the list data and the user's own rank
 * header are filled in for that period.
 */
package com.zenroro.club.sv.live.activity;

import android.text.Html;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class CouponResponseCallback extends BaseJsonResponseHandler {
    final UserGoldCouponActivity activity;

    CouponResponseCallback(UserGoldCouponActivity starActivity, Class responseClass) {
        super(responseClass);
        this.activity = starActivity;
    }

    @Override
    public void onFailure(Throwable error) {
        this.activity.dismissProgerssDialog();
        if (this.activity.currentIndex == 0) {
            this.activity.weekRefreshList.onPullDownRefreshComplete();
            this.activity.weekRefreshList.onPullUpRefreshComplete();
            return;
        }
        if (this.activity.currentIndex == 1) {
            this.activity.monthRefreshList.onPullDownRefreshComplete();
            this.activity.monthRefreshList.onPullUpRefreshComplete();
        } else {
            this.activity.allRefreshList.onPullDownRefreshComplete();
            this.activity.allRefreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        this.activity.dismissProgerssDialog();
        if (this.activity.currentIndex == 0) {
            this.activity.weekRefreshList.onPullDownRefreshComplete();
            this.activity.weekRefreshList.onPullUpRefreshComplete();
            // Each ranking is loaded in a single request, so pull-up loading is disabled after
            // every reply, even a failed result.
            this.activity.weekRefreshList.setHasMoreData(false);
        } else if (this.activity.currentIndex == 1) {
            this.activity.monthRefreshList.onPullDownRefreshComplete();
            this.activity.monthRefreshList.onPullUpRefreshComplete();
            this.activity.monthRefreshList.setHasMoreData(false);
        } else {
            this.activity.allRefreshList.onPullDownRefreshComplete();
            this.activity.allRefreshList.onPullUpRefreshComplete();
            this.activity.allRefreshList.setHasMoreData(false);
        }
        // Only result 1 counts as success; any other result just stops the spinners and leaves the
        // data unchanged.
        if (baseResponse.getResult() == 1) {
            // The cast holds only if the constructor was given CouponHttpResponse as the response
            // class.
            CouponHttpResponse response = (CouponHttpResponse) baseResponse;
            CouponHttpResponse.Coupon coupon = response.getData();
            if (coupon != null) {
                if (this.activity.currentIndex == 0) {
                    this.activity.setWeekData(coupon);
                } else if (this.activity.currentIndex == 1) {
                    this.activity.setMonthData(coupon);
                } else {
                    this.activity.setAllData(coupon);
                }
                // Stored on the activity on every successful reply, so a null rank clears the old
                // value but leaves the header views showing their previous text.
                this.activity.myCoupon = coupon.getMyRank();
                if (this.activity.myCoupon != null) {
                    if (this.activity.currentIndex == 0) {
                        CommonUtils.loadCircleImage(this.activity.getApplicationContext(), this.activity.myCoupon.getAppface(), R.drawable.default_newblogfaceico, this.activity.userImage);
                        // The score is wrapped in a white font tag and parsed with Html.fromHtml,
                        // so a week score of 120 shows as "贡献 120" (contribution 120) with the
                        // number in white.
                        this.activity.couponNumberView.setText(Html.fromHtml("贡献 <font color='#ffffff'>" + this.activity.myCoupon.getWeekScore() + "</font>"));
                        // A positive rank shows as "排 N 位" (rank N) with N in yellow, e.g. rank 3
                        // gives "排 3 位"; zero or a negative rank shows "未上榜" (not ranked).
                        if (this.activity.myCoupon.getWeekRank() > 0) {
                            this.activity.couponLabelView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + this.activity.myCoupon.getWeekRank() + "</font> 位"));
                        } else {
                            this.activity.couponLabelView.setText("未上榜");
                        }
                    } else if (this.activity.currentIndex == 1) {
                        CommonUtils.loadCircleImage(this.activity.getApplicationContext(), this.activity.myCoupon.getAppface(), R.drawable.default_newblogfaceico, this.activity.userImage);
                        this.activity.couponNumberView.setText(Html.fromHtml("贡献 <font color='#ffffff'>" + this.activity.myCoupon.getMonthScore() + "</font>"));
                        if (this.activity.myCoupon.getMonthRank() > 0) {
                            this.activity.couponLabelView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + this.activity.myCoupon.getMonthRank() + "</font> 位"));
                        } else {
                            this.activity.couponLabelView.setText("未上榜");
                        }
                    } else {
                        // This branch loads the avatar with the activity as context, whereas the
                        // week and month branches use the application context.
                        CommonUtils.loadCircleImage(this.activity, this.activity.myCoupon.getAppface(), R.drawable.default_newblogfaceico, this.activity.userImage);
                        this.activity.couponNumberView.setText(Html.fromHtml("贡献 <font color='#ffffff'>" + this.activity.myCoupon.getHistoryScore() + "</font>"));
                        if (this.activity.myCoupon.getHistoryRank() > 0) {
                            this.activity.couponLabelView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + this.activity.myCoupon.getHistoryRank() + "</font> 位"));
                        } else {
                            this.activity.couponLabelView.setText("未上榜");
                        }
                    }
                }
            }
        }
    }
}
