/*
 * Hosts a nested three-column grid of recommended rooms inside one row of an outer list. The
 * constructor sets up the inner recycler, its HallMasterAdapter and its spacing once. Each
 * bindItem replaces the adapter's data with the NewLiveList's entries and refreshes the whole
 * grid. The "all" view reports a click with code 3 to the list's type factory when one is set.
 */
package com.zenroro.club.sv.hall.holder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenroro.club.sv.base.ui.view.GridSpacingDecoration;
import com.zenroro.club.sv.base.ui.view.scrollview.NoScrollRecyclerView;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.live.NewLiveList;
import com.zenroro.club.sv.ranking.adapter.HallMasterAdapter;
import com.zy.tianwo.chat.R;

public class RecommendListViewHolder extends BetterViewHolder {

    private View recommendAllView;
    private NoScrollRecyclerView recommendRecycler;
    private HallMasterAdapter recommendAdapter;

    public RecommendListViewHolder(View itemView, ListTypeFactory typeFactory) {
        super(itemView, typeFactory);
        recommendAllView = itemView.findViewById(R.id.live_hall_top_recommend_all);
        recommendAllView.setOnClickListener(v -> {
            // The factory is read at click time and checked for null, because the holder may have
            // been created without one.
            ListTypeFactory factory = this.typeFactory;
            if (factory != null) {
                factory.clickItem(3);
            }
        });
        recommendRecycler = (NoScrollRecyclerView) itemView.findViewById(R.id.live_hall_top_recommend_list);
        // With nested scrolling off, the inner grid does not scroll on its own and moves with the
        // outer list.
        recommendRecycler.setNestedScrollingEnabled(false);
        // The grid does not take focus on touch, so taps inside it go straight to its items.
        recommendRecycler.setFocusableInTouchMode(false);

        final GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setLayoutManager(layoutManager);

        // The adapter starts with no data; bindItem supplies the list through setData.
        recommendAdapter = new HallMasterAdapter(null);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendRecycler.addItemDecoration(new GridSpacingDecoration(3, 0, 0, 8));
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        NewLiveList hall = (NewLiveList) visitable;
        recommendAdapter.setData(hall.getList());
        // The whole list is swapped, so the entire grid is refreshed rather than individual items.
        recommendAdapter.notifyDataSetChanged();
    }
}
