/*
 * Click handler for a row's remove control: it passes the position it was bound with to the
 * adapter's remove listener.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

final class ManageItemClickListener implements View.OnClickListener {
	final int mPosition;
	final LianmaiListAdapter mAdapter;
	ManageItemClickListener(LianmaiListAdapter adapter, int position) {
		mAdapter = adapter;
		mPosition = position;
	}

	@Override
	public void onClick(View v) {
		mAdapter.removeListener.onRemove(mPosition);
	}
}
