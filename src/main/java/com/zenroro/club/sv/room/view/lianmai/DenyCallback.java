/*
 * Handles the reply to the deny request sent by the manage dialog's denyUser. On a result of 1 it
 * removes the entry with the matching uid from the shared bean list, refreshes the adapter, and
 * shows the empty view once no entries remain. Any other result toasts the server message, and a
 * network failure toasts a fixed error string.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.view.View;

import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

final class DenyCallback extends BaseJsonResponseHandler {
	
	final LianMaiManageDialog mOwner;
	final int mUid;
	DenyCallback(LianMaiManageDialog owner, Class<? extends HttpBaseResponse> clazz, int uid) {
		super(clazz);
		mOwner = owner;
		mUid   = uid;
	}

	@Override
	public void onFailure(Throwable error) {
		CommonUtils.showToast(mOwner.mContext, mOwner.mContext.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response != null && response.getResult() == 1) {
			CommonUtils.showToast(mOwner.mContext, "操作成功");
			for (LiveManageBean tmp : mOwner.mBeans) {
				if (tmp.getUid() == mUid) {
					mOwner.mBeans.remove(tmp);
					mOwner.mAdapter.notifyDataSetChanged();
					// Stopping right after the removal matters: continuing a for-each over a list
					// that was just changed would throw ConcurrentModificationException.
					break;
				}
			}
			if (mOwner.mBeans.size() <= 0) {
				mOwner.mEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			CommonUtils.showToast(mOwner.mContext, response.getMsg());
		}
	}
}
