/*
 * Opens the coupon's weekly link in BannerWebViewActivity when the bound view is tapped. The link
 * is passed under hall_master_data, the same extra KeFuActivity reads its page URL from.
 */
package com.zenroro.club.sv.live.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenroro.club.sv.bean.CouponHttpResponse.Coupon;

class WeekLinkClickListener implements OnClickListener {
    final UserGoldCouponActivity activity;
    /**
     * The link is read at click time from this coupon, which was captured when the listener was
     * built.
     */
    final Coupon coupon;

    WeekLinkClickListener(UserGoldCouponActivity activity, Coupon coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BannerWebViewActivity.class);
        intent.putExtra("hall_master_data", coupon.getWeekLink());
        this.activity.startActivity(intent);
    }
}
