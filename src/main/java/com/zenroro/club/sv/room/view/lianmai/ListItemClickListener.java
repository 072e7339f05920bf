/*
 * Turns an avatar click into a user-card request: it looks up the position in the view's list and,
 * when both the item and the room panel exist, shows the card for that uid.
 */
package com.zenroro.club.sv.room.view.lianmai;

import com.zenroro.club.sv.bean.http.LianMaiListResponse;

final class ListItemClickListener implements LianMaiListAdapter.OnItemClickListener {
	final LianMaiListView mView;
	ListItemClickListener(LianMaiListView view) {
		mView = view;
	}

	@Override
	public void onItemClick(int position) {
		LianMaiListResponse.LianMaiInfo item = mView.mList.get(position);
		if (null != item && null != mView.mUpdateListener)
			mView.mUpdateListener.showUserCard(item.getUid(), "", 0, null);
	}
}
