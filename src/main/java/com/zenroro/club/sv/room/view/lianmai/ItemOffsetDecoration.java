/*
 * Item decoration added to the link-mic list's RecyclerView; getItemOffsets only calls the base
 * method, which sets all offsets to zero.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
	final LianMaiListView mView;
	ItemOffsetDecoration(LianMaiListView view) {
		super();
		mView = view;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
	}
}
