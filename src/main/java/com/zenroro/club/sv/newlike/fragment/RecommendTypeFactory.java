/*
 * Redraws one row of the fragment's main list when an item reports a click. A missing adapter is
 * skipped, and any exception from the notify call is logged, not thrown.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class RecommendTypeFactory extends ListTypeFactory {
    final NewLikeRecommendFragment2 fragment;

    RecommendTypeFactory(NewLikeRecommendFragment2 newLikeRecommendFragment) {
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void clickItem(int i) {
        if (fragment.mainAdapter != null) {
            try {
                fragment.mainAdapter.notifyItemChanged(i);
            } catch (Exception e) {
                AppLogger.getInstance().log(e);
            }
        }
    }
}
