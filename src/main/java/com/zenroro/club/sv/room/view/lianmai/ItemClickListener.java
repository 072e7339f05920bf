/*
 * Avatar click handler bound to each row by LianMaiListAdapter: it forwards the position it was
 * bound with to the adapter's item listener, and skips the call when no listener is set.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final LianMaiListAdapter mAdapter;
	final int mPosition;
	ItemClickListener(LianMaiListAdapter adapter, int pos) {
		mAdapter = adapter;
		mPosition = pos;
	}

	@Override
	public void onClick(View v) {
		if (null != mAdapter.mItemClickListener) {
			mAdapter.mItemClickListener.onItemClick(mPosition);
		}
	}
}
