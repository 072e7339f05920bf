/*
 * Handles item clicks in NewLikeFashionFragment's grid by refreshing its adapter. With isBoy set,
 * it redraws every row and records the clicked position for onResume; otherwise it redraws only
 * the clicked row.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class FashionListTypeFactory extends ListTypeFactory {

    final NewLikeFashionFragment fragment;

    FashionListTypeFactory(final NewLikeFashionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickItem(int position) {
        if (fragment.mainAdapter != null) {
            try {
                // Logs the previous click position, read before it is overwritten below; any
                // exception from the refresh is logged and swallowed.
                AppLogger.getInstance().log("mVoiceInfoLastPosition:" + fragment.lastClickPosition);
                if (fragment.isBoy) {
                    fragment.mainAdapter.notifyDataSetChanged();
                    fragment.lastClickPosition = position;
                } else {
                    fragment.mainAdapter.notifyItemChanged(position);
                }
            } catch (Exception ex) {
                AppLogger.getInstance().log(ex);
            }
        }
    }


}
