/*
 * Sets cell widths for the four-column sign-in grid: only position 6 takes two columns, so
 * positions 4, 5 and 6 together fill the second row.
 */
package com.zenroro.club.sv.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SignInDialog dialog;

    GridSpanLookup(SignInDialog dialog) {
        this.dialog = dialog;
    }

    // the seventh item spans two columns
    @Override
    public int getSpanSize(int position) {
        return position == 6?2:1;
    }
}
