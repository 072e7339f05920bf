/*
 * Fills the report activity's list of report contents from the server reply: entries are appended
 * to reportContents and the adapter is told to redraw. A network failure and a result code other
 * than 1 each end in a toast, the latter with the server's own message.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.ReportResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ReportListCallback
        extends BaseJsonResponseHandler {
    final ReportActivity activity;

    ReportListCallback(ReportActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ReportResponse reportResponse = (ReportResponse) response;
            // Entries are appended, not swapped in, so each successful reply adds after those
            // already held; a null or empty list leaves the view unchanged.
            if ((reportResponse.getData() != null) && (reportResponse.getData().getList() != null) && (reportResponse.getData().getList().size() > 0)) {
                this.activity.reportContents.addAll(reportResponse.getData().getList());
                this.activity.reportAdapter.notifyDataSetChanged();
            }
        } else {
            CommonUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }
    }
}
