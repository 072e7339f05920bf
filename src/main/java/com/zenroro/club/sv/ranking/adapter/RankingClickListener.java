/*
 * Opens a user's profile when a row is tapped, using the activity field of the StarRankingAdapter2
 * it was built with as the context. The screen class is chosen from LoginManager's app variant.
 * The visit is logged, and the uid, numid and avatar URL go as extras.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse.CouponClass;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;

class RankingClickListener implements View.OnClickListener {
	final StarRankingAdapter2 adapter;
	/**
	 * The entry captured at bind time; its fields are read only when the click happens.
	 */
	final CouponClass couponClass;

	RankingClickListener(StarRankingAdapter2 adapter, CouponClass couponClass) {
		this.adapter = adapter;
		this.couponClass = couponClass;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (LoginManager.getInstance().isGroupAppVariant()) {
			intent = new Intent(adapter.activity, FashionUserInfoActivity.class);
		}else {
			intent =new Intent(adapter.activity, UserInfoActivity.class);
		}
		AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, couponClass.getUid()+"");
		intent.putExtra("touid", couponClass.getUid());
		intent.putExtra("numid", couponClass.getNumid());
		intent.putExtra("appface", couponClass.getAppface());
		adapter.activity.startActivity(intent);
	}
}
