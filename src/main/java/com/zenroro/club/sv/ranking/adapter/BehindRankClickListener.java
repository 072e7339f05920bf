package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;

/**
 * Tapping a row from rank four on behaves the same as tapping a top-three row.
 */
class BehindRankClickListener implements View.OnClickListener {
	final CouponRankingAdapter adapter;
	final CouponClass couponClass;

	BehindRankClickListener(CouponRankingAdapter adapter, CouponClass couponClass) {
		this.adapter = adapter;
		this.couponClass = couponClass;
	}

	@Override
	public void onClick(View v) {
		adapter.openProfile(couponClass);
	}
}
