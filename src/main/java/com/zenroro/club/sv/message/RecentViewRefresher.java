/*
 * A Runnable that redraws one row of the fragment's list view by position. It finds the holder
 * through ListViewUtil and refreshes it only if it is a RecentViewHolder; null or any other holder
 * does nothing.
 */
package com.zenroro.club.sv.message;

import com.netease.nim.uikit.business.recent.viewholder.RecentViewHolder;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;

class RecentViewRefresher implements Runnable{
    final MessageFragment host;
    final int position;
    RecentViewRefresher(MessageFragment messageFragment, int index) {
        host = messageFragment;
        position = index;
    }

    @Override
    public void run() {
        Object viewHolderByIndex = ListViewUtil.getViewHolderByIndex(host.listView, position);
        if (viewHolderByIndex instanceof RecentViewHolder) {
            ((RecentViewHolder) viewHolderByIndex).refreshCurrentItem();
        }
    }
}
