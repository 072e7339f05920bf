/*
 * Receives the industry list reply for IndustryChoiceActivity, stores it on the activity and asks
 * it to render; a result other than 1 or missing data leaves the screen unchanged, and a network
 * failure shows a toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class IndustryListCallback extends BaseJsonResponseHandler {
    final IndustryChoiceActivity activity;

    IndustryListCallback(IndustryChoiceActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            IndustryResponse industryResponse = (IndustryResponse) httpBaseResponse;
            if (industryResponse.getData() != null) {
                // Stored before rendering so the activity's industries field and the adapter use
                // the same list.
                activity.industries = industryResponse.getData();
                activity.showIndustries(activity.industries);
            }
        }
    }
}
