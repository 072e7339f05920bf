/*
 * Receives each sweet-circle list page for SweetCircleFragment. It ends the recycler view's
 * loading state with the fragment's current page. A result of 1 goes to appendData, and any other
 * result or a failure shows a toast.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SweetCircleListCallback extends BaseJsonResponseHandler {
    final SweetCircleFragment fragment;

    SweetCircleListCallback(SweetCircleFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // A failure that arrives after the fragment is detached is dropped, since getString needs
        // an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.recyclerView.refreshComplete(fragment.page);
        CommonUtils.showToastMessage(fragment.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Loading is ended before the result is checked, so the footer stops spinning on either
        // branch.
        fragment.recyclerView.refreshComplete(fragment.page);
        if (response.getResult() == 1) {
            SweetCircleListResponse response1 = (SweetCircleListResponse) response;
            fragment.appendData(response1.getData());
        } else {
            // The list and page are left unchanged, so the next load-more asks for the following
            // page.
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
