/*
 * Handles taps on ConsumptionRankingAdapter rows by logging the tap with AnalyticsTracker and
 * opening the user's profile. FashionUserInfoActivity is used when LoginManager reports the group
 * app variant, and UserInfoActivity otherwise.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;

class StarRankingClickListener implements View.OnClickListener {

    final CouponClass coupon;

    /**
     * Stored only to reach the adapter's package-private activity, which starts the profile
     * screen.
     */
    final ConsumptionRankingAdapter outer;

    StarRankingClickListener(ConsumptionRankingAdapter adapter, CouponClass coupon) {
        this.coupon = coupon;
        this.outer = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(outer.activity, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(outer.activity, UserInfoActivity.class);
        }

        // The uid is logged as text first. Then touid, numid and appface are passed as extras, and
        // the screen is started from the adapter's activity.
        AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, ""+coupon.getUid());
        intent.putExtra("touid", coupon.getUid());
        intent.putExtra("numid", coupon.getNumid());
        intent.putExtra("appface", coupon.getAppface());
        outer.activity.startActivity(intent);
    }
}
