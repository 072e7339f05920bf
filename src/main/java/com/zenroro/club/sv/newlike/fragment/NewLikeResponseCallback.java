/*
 * Handles the recommendation response for NewLikeRecommendFragment2. Both outcomes stop the list's
 * refresh indicator and set the fragment's loaded flag, including after a failure.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class NewLikeResponseCallback extends BaseJsonResponseHandler {
    final NewLikeRecommendFragment2 fragment;

    NewLikeResponseCallback(NewLikeRecommendFragment2 newLikeRecommendFragment, Class t) {
        super(t);
        fragment = newLikeRecommendFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.loaded = true;
        // getString needs an attached fragment, so the toast is skipped once the fragment is
        // detached; refreshComplete still runs.
        if (fragment.isAdded()) {
            CommonUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        }
        fragment.recyclerView.refreshComplete(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        fragment.recyclerView.refreshComplete(0);
        fragment.loaded = true;
        // Result 1 with non-null data reaches showRecommend; any other result shows the server's
        // message instead.
        if (httpBaseResponse.getResult() == 1) {
            NewLikeResponse newLikeResponse = (NewLikeResponse) httpBaseResponse;
            if (newLikeResponse.getData() != null) {
                fragment.showRecommend(newLikeResponse.getData());
            }
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
