/*
 * Handles the recharge detail list reply for RechargeDetailActivity and always dismisses its
 * progress dialog first. A failure rolls the page number back and shows a network toast. A
 * successful reply does one of three things: it appends rows and shows the list, shows the empty
 * view on page 1, or sets the activity's isLoading flag for an empty later page. Any other result
 * code shows the server message.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.recharge.RechargeDetailResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeDetailCallback extends BaseJsonResponseHandler {
    final RechargeDetailActivity activity;

    RechargeDetailCallback(RechargeDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0) {
        this.activity.dismissProgerssDialog();
        // Page never drops below 1; for example, a failed page 3 sets page back to 2, so the same
        // page can be requested again.
        if (this.activity.page > 1) {
            this.activity.page--;
        }
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            RechargeDetailResponse rechargeDetailResponse = (RechargeDetailResponse) response;
            // The cast happens before these null checks; a result of 1 with no data changes
            // nothing on screen.
            if (rechargeDetailResponse != null && rechargeDetailResponse.getData() != null) {
                if (rechargeDetailResponse.getData().getList().size() > 0) {
                    // A non-empty page swaps the empty view for the list.
                    this.activity.noContentLayout.setVisibility(View.GONE);
                    this.activity.titleLayout.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.titleLine.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows, and later pages add to them.
                    if (this.activity.page == 1) {
                        this.activity.rechargeDetails.clear();
                    }
                    this.activity.rechargeDetails.addAll(rechargeDetailResponse.getData().getList());
                    this.activity.adapter.notifyDataSetChanged();
                } else if (this.activity.page == 1) {
                    this.activity.noContentLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLayout.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.titleLine.setVisibility(View.GONE);
                } else {
                    // Rows already shown stay visible when a later page comes back empty.
                    this.activity.isLoading = true;
                }
            }
        } else {
            CommonUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }
    }
}
