/*
 * Fills the begin-remind list: on result 1 with a non-empty list, it builds a new
 * BeginRemindAdapter over the returned entries and sets it on the activity's friendList.
 */
package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.bean.http.PushLiveListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.friends.adapter.BeginRemindAdapter;

class BeginRemindListCallback extends BaseJsonResponseHandler {

	final BeginRemindActivity activity;
	BeginRemindListCallback(BeginRemindActivity activity,Class cl){
		super(cl);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpBaseResponse response) {
	if (response.getResult() == 1) {
			PushLiveListResponse rep = (PushLiveListResponse)response;
			if(rep.getData() != null){
				// A missing or empty list keeps whatever adapter is already set, so old rows are
				// not cleared.
				if(rep.getData().getList() != null && rep.getData().getList().size()>0){
					activity.friendAdapter = new BeginRemindAdapter(rep.getData().getList(), activity);
					activity.friendList.setAdapter(activity.friendAdapter);
				}
			}
		}
	}
}
