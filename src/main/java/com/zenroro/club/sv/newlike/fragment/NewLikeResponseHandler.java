/*
 * Handles the recommend-list response for NewLikeFashionFragment. It ends the refresh indicator,
 * triggers the banner load and marks the fragment as loaded, then shows the list on success or a
 * toast otherwise.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class NewLikeResponseHandler extends BaseJsonResponseHandler {

    final NewLikeFashionFragment fragment;

    NewLikeResponseHandler(final NewLikeFashionFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        // Returns while the fragment is detached, since getString and the toast need its
        // resources.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadBanners();
        fragment.loaded = true;
        CommonUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        fragment.recyclerView.refreshComplete(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        fragment.recyclerView.refreshComplete(0);
        fragment.loadBanners();
        fragment.loaded = true;
        // A result of 1 is success; a null data object is skipped, leaving the list and its paging
        // state as they were.
        if (response.getResult() == 1) {
            NewLikeResponse newLikeResponse = (NewLikeResponse) response;
            if (newLikeResponse.getData() != null) {
                fragment.showRecommend(newLikeResponse.getData());
            }
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }

}
