/*
 * Base holder for the shared list adapter: it keeps a ListTypeFactory for subclasses to use and
 * makes each subclass bind one item of type T at a given position.
 */
package com.zenroro.club.sv.bean.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BetterViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {
    protected ListTypeFactory typeFactory;

    public BetterViewHolder(View itemView, ListTypeFactory typeFactory) {
        super(itemView);
        this.typeFactory = typeFactory;
    }

    public abstract void bindItem(T itemData,int position);
}
