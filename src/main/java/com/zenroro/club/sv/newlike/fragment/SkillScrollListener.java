/*
 * Shows the floating skill list once the header has scrolled far enough up, and hides it otherwise
 * or whenever hz is negative.
 */
package com.zenroro.club.sv.newlike.fragment;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class SkillScrollListener implements LRecyclerView.LScrollListener {
    final NewLikeRecommendFragment fragment;

    SkillScrollListener(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int vt, int hz) {
        if (hz < 0) {
            fragment.floatingSkillListView.setVisibility(View.INVISIBLE);
            return;
        }
        // Threshold in pixels: header height minus top skill list height minus 11dp. E.g. with
        // 11dp at 33 px, 600 − 200 − 33 = 367, so a header top of −300 hides the list and −400
        // shows it.
        fragment.scrollOffset = fragment.headerView.getHeight() - fragment.topSkillListView.getHeight() - ScreenUtil.dip2px(11);
        // 技能列表没有显示
        if (-fragment.headerView.getTop() < fragment.scrollOffset) {
            // Visibility is set only when it changes.
            if (fragment.floatingSkillListView.getVisibility() != View.INVISIBLE) {
                fragment.floatingSkillListView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (fragment.floatingSkillListView.getVisibility() != View.VISIBLE) {
            fragment.floatingSkillListView.setVisibility(View.VISIBLE);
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
