/*
 * Handles the response to a single sweet-circle detail request for the list activity. On result 1
 * with data, the item is appended to dataList and the adapter is refreshed; otherwise the server
 * message is shown.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import com.zenroro.club.sv.bean.http.SweetCircleDetailResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SweetCircleDetailCallback extends BaseJsonResponseHandler {
    final SweetCircleListActivity activity;

    SweetCircleDetailCallback(SweetCircleListActivity sweetCircleListActivity, Class cls) {
        super(cls);
        this.activity = sweetCircleListActivity;
    }

    @Override
    public void onFailure(Throwable error) {
        // The progress dialog is dismissed first on both the failure path and the success path.
        this.activity.dismissProgerssDialog();
        CommonUtils.showToastMessage(this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.activity.dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            // The cast relies on this handler being built with the SweetCircleDetailResponse
            // class.
            SweetCircleDetailResponse sweetCircleDetailResponse = (SweetCircleDetailResponse) httpBaseResponse;
            if (sweetCircleDetailResponse.getData() != null) {
                this.activity.dataList.add(sweetCircleDetailResponse.getData());
                this.activity.wrapperAdapter.notifyDataSetChanged();
                // Returning here skips the closing toast; result 1 with null data falls through
                // and shows the server message.
                return;
            }
        }
        CommonUtils.showToastMessage(httpBaseResponse.getMsg());
    }
}
