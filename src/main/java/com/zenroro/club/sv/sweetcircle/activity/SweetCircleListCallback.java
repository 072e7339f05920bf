/*
 * Reply handler for a page of like notices in SweetCircleMsgActivity. Every reply, failure or
 * success, first ends the loading state that the request started. Only a result of 1 passes the
 * page's data to onListLoaded; other results and network failures show a toast.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * A page of like notices. The loading dialog ends when it was shown, otherwise the list's
 * refresh or load-more state.
 */
class SweetCircleListCallback extends BaseJsonResponseHandler {
    final SweetCircleMsgActivity activity;
    /**
     * Set per request: true when a loading dialog was shown, and then endLoading closes that
     * dialog instead of the list's refresh state.
     */
    final boolean showProgress;

    SweetCircleListCallback(SweetCircleMsgActivity activity, Class cls, boolean showProgress) {
        super(cls);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    private void endLoading() {
        // Exactly one loading state is closed. With showProgress false the list's refresh or
        // load-more state ends through refreshComplete with the current page.
        if (showProgress) {
            activity.dismissProgerssDialog();
        } else {
            activity.recyclerView.refreshComplete(activity.page);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Loading ends before the toast, so a failed request does not leave the list stuck
        // refreshing.
        endLoading();
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Loading ends first even when the server reports an error.
        endLoading();
        if (httpBaseResponse.getResult() == 1) {
            // The cast relies on the handler being built with SweetCircleListResponse as its
            // class.
            activity.onListLoaded(((SweetCircleListResponse) httpBaseResponse).getData());
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
