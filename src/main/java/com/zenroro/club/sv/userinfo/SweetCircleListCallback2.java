/*
 * Handles the response to the sweet-circle list request that SweetCircleFragment2.loadDynamics
 * issues. On success it ends the list's loading state and hands the decoded data to
 * appendDynamics. A non-1 result shows the server message. A network failure shows the generic
 * network-error toast.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.SweetCircleListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SweetCircleListCallback2 extends BaseJsonResponseHandler {
    final SweetCircleFragment2 parent;

    SweetCircleListCallback2(SweetCircleFragment2 owner, Class response) {
        super(response);
        parent = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // The fragment may have been detached before the failure arrives. Returning early avoids
        // getString and view access on a fragment with no host.
        if(!parent.isAdded()){
            return;
        }
        parent.recyclerView.refreshComplete(parent.page);
        CommonUtils.showToastMessage(parent.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        // Loading is ended before the result check, so the footer also stops spinning when the
        // server returns an error result.
        parent.recyclerView.refreshComplete(parent.page);
        if (resp.getResult() == 1) {
            // The cast depends on the fragment having constructed this handler with
            // SweetCircleListResponse.class as the response type.
            SweetCircleListResponse response = (SweetCircleListResponse) resp;
            parent.appendDynamics(response.getData());
        } else {
            CommonUtils.showToastMessage(resp.getMsg());
        }
    }
}
