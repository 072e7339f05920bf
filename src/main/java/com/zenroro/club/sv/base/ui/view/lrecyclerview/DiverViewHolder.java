package com.zenroro.club.sv.base.ui.view.lrecyclerview;

import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;

/**
 * The holder of a divider row: its layout is the whole row, so binding sets nothing.
 */
public class DiverViewHolder extends BetterViewHolder<Visitable> {

    public DiverViewHolder(View itemView) {
        super(itemView, null);
    }

    @Override
    public void bindItem(Visitable itemData, int position) {
    }
}
