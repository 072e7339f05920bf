/*
 * Click handler for the top-three rows' header area; it holds the bound coupon and passes it to
 * CouponAdapter.openUserPage, the same path the compact rows use.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;

//coupon list layout
class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final CouponHttpResponse.CouponClass coupon;

    CouponClickListener(CouponAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openUserPage(this.coupon);
    }
}
