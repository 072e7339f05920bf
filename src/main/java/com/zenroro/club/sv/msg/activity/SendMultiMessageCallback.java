/*
 * Handles the server reply for sending a message to several friends from
 * FollowAndFansListActivity. On success it puts the first fragment into multi-select mode with the
 * count from the reply.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.IMSendMultiResponse;
import com.zenroro.club.sv.message.fragment.friends.FriendsFragment;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class SendMultiMessageCallback extends BaseJsonResponseHandler {

    final FollowAndFansListActivity activity;

    SendMultiMessageCallback(FollowAndFansListActivity activity, Class<? extends HttpBaseResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // Any network failure only shows a toast, and the screen is left unchanged.
        CommonUtils.showToastMessage(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            IMSendMultiResponse imSendMultiResponse = (IMSendMultiResponse) response;
            if (activity.fragments.size() > 0) {
                // Multi-select starts only when the count is positive. The title is cleared, back
                // is swapped for the left text button, and the count goes to the FriendsFragment.
                if (imSendMultiResponse.getData() > 0) {
                    activity.titleView.setText("");
                    activity.backView.setVisibility(View.GONE);
                    activity.leftTextView.setVisibility(View.VISIBLE);
                    ((FriendsFragment) activity.fragments.get(0)).setMultiSelect(true, imSendMultiResponse.getData());
                }
            }
        } else {
            // Results other than 1 show the server message as a toast.
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
