/*
 * On an item click, redraws every row of NewLikeRecommendFragment's main adapter and stores the
 * clicked position in its pendingPosition.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class SkillListTypeFactory extends ListTypeFactory {

    final NewLikeRecommendFragment fragment;

    SkillListTypeFactory(final NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickItem(int position) {
        if (fragment.mainAdapter != null) {
            try {
                // Logs the previously stored position before replacing it; exceptions from the
                // refresh are logged and swallowed.
                AppLogger.getInstance().log("mVoiceInfoLastPosition:" + fragment.pendingPosition);
                fragment.mainAdapter.notifyDataSetChanged();
                fragment.pendingPosition = position;
            } catch (Exception ex) {
                AppLogger.getInstance().log(ex);
            }
        }
    }

}
