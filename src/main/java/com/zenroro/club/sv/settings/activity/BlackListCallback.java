/*
 * Receives the blacklist request result and switches the activity between its list and its empty
 * layout. Both the failure and the success path dismiss the progress dialog first. On result 1
 * with entries, the entries are appended to the activity's blackFriends and the adapter is
 * notified; with no entries, the empty layout is shown instead.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.BlackListResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class BlackListCallback extends BaseJsonResponseHandler {
    final BlackListActivity activity;

    BlackListCallback(BlackListActivity activity, Class cl) {
        super(cl);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0) {
        activity.dismissProgerssDialog();
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        BlackListResponse rep = (BlackListResponse) response;
        if (rep != null && rep.getResult() == 1) {
            if (rep.getData() != null && rep.getData().getBlacklist() != null && rep.getData().getBlacklist().size() > 0) {
                activity.noContentLayout.setVisibility(View.GONE);
                activity.blackListView.setVisibility(View.VISIBLE);
                // addAll appends to what blackFriends already holds, so calling this again without
                // clearing it repeats entries.
                activity.blackFriends.addAll(rep.getData().getBlacklist());
                activity.blackAdapter.notifyDataSetChanged();
            } else {
                activity.noContentLayout.setVisibility(View.VISIBLE);
                activity.blackListView.setVisibility(View.GONE);
            }
        } else {
            // A result other than 1 shows the server message and leaves both views' visibility as
            // it was.
            CommonUtils.showToast(activity, rep.getMsg());
        }
    }
}
