package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

/**
 * Helpers over a ListView whose rows keep their holder as the view tag.
 */
public class ListViewUtil {

    /** Shows the last row. */
    public static void scrollToBottom(final ListView listView) {
        listView.post(() -> {
            if (listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
                listView.setSelection(listView.getAdapter().getCount() - 1);
            }
        });
    }

    /** The holder (view tag) of the row at that adapter position, or null when it isn't shown. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        int position = index + listView.getHeaderViewsCount();
        if (position < first || position > last) {
            return null;
        }
        View view = listView.getChildAt(position - first);
        return view == null ? null : view.getTag();
    }
}
