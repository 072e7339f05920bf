/*
 * RecyclerView adapter that renders each HallMasterData with LiveNewViewHolder in
 * live_new_list_item_layout, reading straight from the list reference it holds.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.hall.holder.LiveNewViewHolder;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * Describe: 主播的列表适配器
 */

public class HallMasterAdapter extends RecyclerView.Adapter<LiveNewViewHolder> {

    /**
     * Read on every count and bind; it must be non-null because getItemCount calls size().
     */
    private List<HallMasterData> hallMasters;

    public HallMasterAdapter(List<HallMasterData> hallMasters){
        this.hallMasters = hallMasters;
    }

    /**
     * Swaps the reference without notifying. NewUserFragment instead mutates the list it passed in
     * and notifies its wrapper.
     */
    public void setData(List<HallMasterData> hallMasters){
        this.hallMasters = hallMasters;
    }

    @Override
    public int getItemCount() {
        return hallMasters.size();
    }

    @Override
    public void onBindViewHolder(LiveNewViewHolder holder, int position) {
        // position indexes the held list directly, so it must be below the list's current size.
        holder.bindItem(hallMasters.get(position), position);
    }

    @Override
    public LiveNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_new_list_item_layout, parent,false);

        return new LiveNewViewHolder(view);
    }
}
