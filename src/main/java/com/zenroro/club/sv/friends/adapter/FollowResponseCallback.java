/*
 * Receives the reply to a follow or cancel-follow request sent by FansAdapter.requestFollow. When
 * the response has result 1, it sets the fan's follow flag to 1 or 0 to match the request. A
 * network failure only shows a toast.
 */
package com.zenroro.club.sv.friends.adapter;

import com.zenroro.club.sv.bean.FansFriends;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowResponseCallback extends BaseJsonResponseHandler {
    final boolean follow;
    final FansFriends friends;
    final FansAdapter adapter;

    FollowResponseCallback(FansAdapter adapter, Class cls, boolean follow, FansFriends friends) {
        super(cls);
        this.adapter = adapter;
        this.follow = follow;
        this.friends = friends;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(adapter.context.getApplicationContext(), adapter.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            if (follow) {
                friends.setFollow(1);
            } else {
                friends.setFollow(0);
            }
        }
        // Called whatever the result, so getView redraws every row from the current follow flags.
        adapter.notifyDataSetChanged();
    }
}
