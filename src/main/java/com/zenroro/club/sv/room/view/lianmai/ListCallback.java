/*
 * Handles the link-mic list reply for LianMaiListView. On a result of 1 it passes on the returned
 * list, or null when the data is missing, in which case the view clears and hides. Other results
 * and network failures leave the list as it was.
 */
package com.zenroro.club.sv.room.view.lianmai;

import com.zenroro.club.sv.bean.http.LianMaiListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

final class ListCallback extends BaseJsonResponseHandler {
	final LianMaiListView mView;
	ListCallback(LianMaiListView view, Class<? extends HttpBaseResponse> clazz) {
		super(clazz);
		mView = view;
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			LianMaiListResponse resp = (LianMaiListResponse) response;
			if (null != resp.getData()) {
				mView.setList(resp.getData().getList());
			} else {
				mView.setList(null);
			}
		}
	}
}
