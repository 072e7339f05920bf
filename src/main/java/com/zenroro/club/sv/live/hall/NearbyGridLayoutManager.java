/*
 * GridLayoutManager for the nearby recommendation list whose two scroll checks both return false,
 * so the list scrolls only as part of the outer grid's footer.
 */
package com.zenroro.club.sv.live.hall;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NearbyGridLayoutManager extends GridLayoutManager {
    final NearbyFragment owner;

    NearbyGridLayoutManager(NearbyFragment fragment, Context context, int i1) {
        super(context, i1);
        owner = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
