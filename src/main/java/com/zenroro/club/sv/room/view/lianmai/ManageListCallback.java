/*
 * Handles the manage-list reply for LianMaiManageDialog. Both refresh indicators are stopped on
 * every outcome, so the pull-to-refresh header does not keep spinning. On a result of 1 the shared
 * bean list is replaced with the reply, and the empty view is shown only when the reply has no
 * entries. Any other result toasts the server message and shows the empty view. A network failure
 * shows the empty view but keeps the old rows.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

final class ManageListCallback extends BaseJsonResponseHandler {
	final LianMaiManageDialog mOwner;
	ManageListCallback(LianMaiManageDialog owner, Class<? extends HttpBaseResponse> clazz) {
		super(clazz);
		mOwner = owner;
	}

	@Override
	public void onFailure(Throwable e) {
		mOwner.mEmptyView.setVisibility(View.VISIBLE);
		mOwner.mRefreshView.onPullDownRefreshComplete();
		mOwner.mRefreshView.onPullUpRefreshComplete();
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		mOwner.mRefreshView.onPullDownRefreshComplete();
		mOwner.mRefreshView.onPullUpRefreshComplete();

		if (response.getResult() == 1) {
			mOwner.mBeans.clear();
			LiveManageResponse resp = (LiveManageResponse) response;
			if (null != resp.getData() && null != resp.getData().getList() && 0 < resp.getData().getList().size()) {
				mOwner.mEmptyView.setVisibility(View.GONE);
				mOwner.mBeans.addAll(resp.getData().getList());
			} else {
				mOwner.mEmptyView.setVisibility(View.VISIBLE);
			}
			mOwner.mAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.showToast(mOwner.mContext, response.getMsg());
			mOwner.mEmptyView.setVisibility(View.VISIBLE);
		}
	}
}
