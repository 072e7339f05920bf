/*
 * Shows a horizontally scrolling nested list inside a recommend row. The constructor builds the
 * RecyclerView, its layout manager and its adapter once. Each bind hands the item's list to that
 * same adapter.
 */
package com.zenroro.club.sv.newlike.adapter2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendMyList;
import com.zenroro.club.sv.newlike.adapter.RecommendAdapter;
import com.zy.tianwo.chat.R;

public class MyListViewHolder extends BetterViewHolder {

    private RecommendAdapter adapter;

    private RecyclerView myList;

    public MyListViewHolder(View itemView) {
        super(itemView, null);
        myList = itemView.findViewById(R.id.new_like_top_my_list);
        // Built once per holder, so a recycled row reuses its layout manager and adapter instead
        // of rebuilding them.
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myList.setLayoutManager(layoutManager);
        myList.setHasFixedSize(true);
        adapter = new RecommendAdapter(itemView.getContext());
        myList.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        RecommendMyList myList = (RecommendMyList) visitable;
        adapter.setItems(myList.getList());
        // The whole nested list is redrawn on every bind, because no per-item change is tracked
        // here.
        adapter.notifyDataSetChanged();
    }
}
