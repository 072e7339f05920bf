/*
 * Swaps two coupon displays as the app bar moves. Fully expanded shows the activity's coupon bar
 * and hides the second tab strip, fully collapsed does the reverse, and any state in between hides
 * the tab strip.
 */
package com.zenroro.club.sv.live.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.zenroro.club.sv.my.view.AppBarStateListener;

/**
 * AppBarLayout 状态监听
 */
class FashionCouponAppBarListener extends AppBarStateListener {
    private final FashionUserGoldCouponActivity activity;

    FashionCouponAppBarListener(FashionUserGoldCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if(state == State.EXPANDED) {
            // 展开
            activity.secondTabLayout.setVisibility(View.INVISIBLE);
            activity.showCouponBar();
        }else if(state == State.COLLAPSED){
            // 折叠
            activity.hideCouponBar();
            activity.secondTabLayout.setVisibility(View.VISIBLE);
        }else {
            // Mid-scroll the coupon bar keeps whatever state it already had.
            activity.secondTabLayout.setVisibility(View.INVISIBLE);
        }
    }
}
