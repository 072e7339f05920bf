package com.zenroro.club.sv.ranking.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;

/**
 * Tapping a top-three row opens that user's profile (a mystery user gets the mystery dialog).
 */
class TopRankClickListener implements View.OnClickListener {
	final CouponRankingAdapter adapter;
	final CouponClass couponClass;

	TopRankClickListener(CouponRankingAdapter adapter, CouponClass couponClass) {
		this.adapter = adapter;
		this.couponClass = couponClass;
	}

	@Override
	public void onClick(View v) {
		adapter.openProfile(couponClass);
	}
}
