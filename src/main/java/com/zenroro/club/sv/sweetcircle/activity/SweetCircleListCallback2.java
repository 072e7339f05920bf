/*
 * Handles a sweet-circle list page response. The showProgress flag, fixed at construction, chooses
 * how loading ends: either the progress dialog is dismissed or the recycler view's refresh is
 * completed for the activity's current page. On result 1 the data goes to the activity's
 * onListLoaded; other results and failures show a toast.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SweetCircleListCallback2 extends BaseJsonResponseHandler {
    final SweetCircleListActivity activity;
    /**
     * True when the request showed a progress dialog; false when the recycler view's
     * refreshComplete must be called instead.
     */
    final boolean showProgress;

    SweetCircleListCallback2(SweetCircleListActivity activity, Class cls, boolean showProgress) {
        super(cls);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.showProgress) {
            this.activity.dismissProgerssDialog();
        } else {
            // page is read when the response arrives, so it must still hold the requested page.
            this.activity.recyclerView.refreshComplete(this.activity.page);
        }
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (this.showProgress) {
            this.activity.dismissProgerssDialog();
        } else {
            this.activity.recyclerView.refreshComplete(this.activity.page);
        }
        if (httpBaseResponse.getResult() == 1) {
            // The data is passed on as it is, including null, and the cast relies on the class
            // given at construction.
            this.activity.onListLoaded(((SweetCircleListResponse) httpBaseResponse).getData());
        } else {
            CommonUtils.showToastMessage(httpBaseResponse.getMsg());
        }
    }
}
