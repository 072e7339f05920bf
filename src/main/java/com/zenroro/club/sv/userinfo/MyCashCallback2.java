/*
 * Parses the JSON reply of a cash request for a MyFragment and acts on its result code, while a
 * network failure shows a fixed string resource instead of a server message.
 */
package com.zenroro.club.sv.userinfo;

import android.content.Context;

import com.zenroro.club.sv.bean.http.MyCashResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * Response handler for the cash request; passes data to MyFragment on result 1 and shows the
 * server message otherwise.
 */
class MyCashCallback2 extends BaseJsonResponseHandler {
    final MyFragment owner;

    MyCashCallback2(MyFragment outer, Class clazz) {
        super(clazz);
        owner = outer;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The activity is held weakly, so the failure toast is skipped when the activity reference
        // is unset or already collected.
        if (owner.activityRef != null && owner.activityRef.get() != null) {
            CommonUtils.showToast((Context) owner.activityRef.get(),
                    owner.getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            MyCashResponse response = (MyCashResponse) baseResponse;
            // A result of 1 with no data leaves the screen unchanged and shows nothing.
            if (response.getData() != null) {
                MyCashResponse.MyCash cashInfo = response.getData();
                owner.showCash(cashInfo);
            }
        } else {
            // Any result other than 1, including 0 or negative codes, surfaces the server's own
            // message text.
            CommonUtils.showToast((Context) owner.activityRef.get(), baseResponse.getMsg());
        }
    }
}
