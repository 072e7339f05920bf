/*
 * RecyclerView adapter that hands view type choice and holder creation to a ListTypeFactory, and
 * binding to each holder's bindItem.
 */
package com.zenroro.club.sv.bean.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewMainAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    private List<Visitable> mVisitables;
    private ListTypeFactory mTypeFactory;

    public RecyclerViewMainAdapter(ListTypeFactory typeFactory ,List<Visitable> visitables) {
        mTypeFactory = typeFactory;
        mVisitables = visitables;
    }

    @Override
    public int getItemCount() {
        return mVisitables.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type method receives the factory, and the value it returns is a layout
        // id.
        return mVisitables.get(position).type(mTypeFactory);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mVisitables.get(position),position);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id and is inflated directly; attachToRoot false leaves it to
        // RecyclerView to add the view.
        return mTypeFactory.onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false),viewType);
    }
}
