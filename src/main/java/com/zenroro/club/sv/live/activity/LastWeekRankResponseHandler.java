/*
 * Handles the last-week ranking response for UserLastWeekRankActivity. It ends both
 * pull-to-refresh directions on any outcome, then fills the list and the viewer's own weekly score
 * and rank.
 */
package com.zenroro.club.sv.live.activity;

import android.text.Html;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.CouponHttpResponse.Coupon;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LastWeekRankResponseHandler extends BaseJsonResponseHandler {
    final UserLastWeekRankActivity activity;

    LastWeekRankResponseHandler(UserLastWeekRankActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    /**
     * On failure it dismisses the progress dialog and resets both refresh indicators, so the list
     * can be pulled again.
     */
    @Override
    public void onFailure(Throwable throwable) {
        this.activity.dismissProgerssDialog();
        this.activity.refreshListView.onPullDownRefreshComplete();
        this.activity.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        this.activity.refreshListView.onPullDownRefreshComplete();
        this.activity.refreshListView.onPullUpRefreshComplete();
        // Pull-up paging is turned off after every successful response.
        this.activity.refreshListView.setHasMoreData(false);
        // Only result 1 counts as success; other results leave the list and the bottom bar
        // unchanged.
        if (baseResponse.getResult() == 1) {
            Coupon coupon = ((CouponHttpResponse) baseResponse).getData();
            if (coupon != null) {
                this.activity.showRankData(coupon);
                // myRank is stored on the activity before use. When it is null, the bottom bar
                // keeps its earlier values.
                this.activity.myCoupon = coupon.getMyRank();
                if (this.activity.myCoupon != null) {
                    CommonUtils.loadCircleImage(
                            this.activity.getApplicationContext(),
                            this.activity.myCoupon.getAppface(),
                            R.drawable.default_newblogfaceico,
                            this.activity.myUserImage);
                    this.activity.myUserCouponNumber.setText(
                            Html.fromHtml("贡献 <font color='" + "#ffffff"
                                    + "'>"
                                    + this.activity.myCoupon.getWeekScore()
                                    + "</font>"));
                    // A weekly rank of 0 or less shows the not-ranked text instead of a position.
                    if (this.activity.myCoupon.getWeekRank() > 0) {
                        this.activity.myUserCoupon.setText(Html
                                .fromHtml("排 <font color='" + "#ffdb36" + "'>"
                                        + this.activity.myCoupon.getWeekRank()
                                        + "</font> 位"));
                    } else {
                        this.activity.myUserCoupon.setText("未上榜");
                    }
                }
            }
        }
    }
}
