package com.zenroro.club.sv.newlike.fragment;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class RecommendScrollListener implements LRecyclerView.LScrollListener {
    final NewLikeRecommendFragment2 fragment;

    RecommendScrollListener(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onScrolled(int i, int i2) {
        // Scrolling up (negative dy) always makes the pinned skill grid invisible.
        if (i2 < 0) {
            fragment.skillList2.setVisibility(View.INVISIBLE);
            return;
        }
        // Pinned skill list shows once the header's skill list has scrolled out of view
        NewLikeRecommendFragment2 newLikeRecommendFragment = fragment;
        // Example: header 600px, skill list 200px, 11dp = 33px at 3x density, which gives an
        // offset of 600 - 200 - 33 = 367.
        newLikeRecommendFragment.skillListOffset = (newLikeRecommendFragment.topView.getHeight() - fragment.topSkillList.getHeight()) - ScreenUtil.dip2px(11.0f);
        // The pinned grid is visible only when the header's
        // scrolled-away distance reaches the offset.
        if (-fragment.topView.getTop() < fragment.skillListOffset) {
            fragment.skillList2.setVisibility(View.INVISIBLE);
        } else {
            fragment.skillList2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollStateChanged(int i) {
    }
}
