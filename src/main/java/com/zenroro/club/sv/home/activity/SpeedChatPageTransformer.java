/*
 * Uses page transform callbacks to start playback: when the page whose id equals currentPage
 * settles at offset 0 and is not already the playing index, it may request more items and then
 * plays that page.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.common.utils.AppLogger;

class SpeedChatPageTransformer implements ViewPager.PageTransformer {

    final NewSpeedChatActivity activity;

    SpeedChatPageTransformer(NewSpeedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewGroup pair = (ViewGroup) page;
        if (pair.getId() == activity.currentPage && position == 0 && activity.currentPage != activity.playingIndex) {
            AppLogger.getInstance().debug("NewSpeedChatActivity", "page.id == " + page.getId() + ", position == " + position);
            // Example: with 20 items, reaching page 15 or later requests the next page;
            // loadNextPage returns early once noMoreData is set.
            if (activity.currentPage >= activity.items.size() - 5) {
                activity.loadNextPage();
            }
            activity.playItem(pair, activity.currentPage);
        }
    }
}
