package com.netease.nim.uikit.business.recent.viewholder;

/**
 * Holder of one recent-contact row, kept as the row's tag; refreshCurrentItem redraws the row
 * from the contact it shows, so one row can be refreshed without rebuilding the list.
 */
public abstract class RecentViewHolder {

    public abstract void refreshCurrentItem();
}
