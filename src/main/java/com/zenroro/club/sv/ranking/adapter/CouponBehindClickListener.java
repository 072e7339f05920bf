/*
 * Click handler for the compact rows after the top three; it holds the row's coupon and passes it
 * to CouponAdapter.openUserPage, which shows the mystery dialog or the profile.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;

//coupon list behind layout
class CouponBehindClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponHttpResponse.CouponClass coupon;

    CouponBehindClickListener(CouponAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openUserPage(this.coupon);
    }
}
