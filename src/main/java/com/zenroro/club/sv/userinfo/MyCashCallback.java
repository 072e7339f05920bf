/*
 * Handles the cash-balance reply for MyFragment by passing the MyCash data to showCash when the
 * result is 1. On a network failure it shows the generic network-error toast. On any other result
 * it shows the server's message as a toast.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.MyCashResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MyCashCallback extends BaseJsonResponseHandler {
    final MyFragment fragment;

    MyCashCallback(MyFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // The activity is held through a weak reference, so both the reference and its target are
        // checked before the activity is used to build the toast.
        if (fragment.activityRef != null && fragment.activityRef.get() != null) {
            CommonUtils.showToast(fragment.activityRef.get(), fragment.activityRef.get().getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            MyCashResponse response2 = (MyCashResponse) response;
            if (response2.getData() != null) {
                MyCashResponse.MyCash cashData = response2.getData();
                fragment.showCash(cashData);
            }
        } else {
            // A result of 1 with null data falls through both branches and shows nothing.
            CommonUtils.showToast(fragment.activityRef.get(), response.getMsg());
        }
    }
}
