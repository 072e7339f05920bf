/*
 * Pull-to-refresh handler for the manage list: pulling down fetches the list from the server
 * again, while pulling up does nothing, in line with the dialog's disabled paging.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.widget.ListView;

import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshBase;

final class ManageRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final LianMaiManageDialog mOwner;

	ManageRefreshListener(LianMaiManageDialog owner) {
		mOwner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mOwner.fetchManageList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}
}
