/*
 * Handles the reply to a follow request started by RecommendAdapter. A result of 1 marks the item
 * followed and redraws the list, any other result shows the server's message, and a transport
 * failure shows a network-error toast. It keeps the item and the adapter, and uses the adapter's
 * context for the toasts.
 */
package com.zenroro.club.sv.ranking.adapter;

import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowCallback extends BaseJsonResponseHandler {
    final HallMasterData data;
    final RecommendAdapter owner;

    FollowCallback(RecommendAdapter owner, Class clazz, HallMasterData data) {
        super(clazz);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            CommonUtils.showToast(owner.context, owner.context.getString(R.string.follow_success));
            // Setting follow to 1 before notifyDataSetChanged makes the rebind replace the follow
            // button with the followed one.
            data.setFollow(1);
            owner.notifyDataSetChanged();
        } else {
            CommonUtils.showToast(owner.context, httpBaseResponse.getMsg());
        }
    }
}
