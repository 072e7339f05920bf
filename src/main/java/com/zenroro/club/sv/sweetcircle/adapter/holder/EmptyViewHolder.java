package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the divider row that SweetCircleMsgAdapter uses for view type 0; it is never bound.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
