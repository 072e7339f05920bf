package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class OfficialMsgCallback extends BaseJsonResponseHandler {
    final OfficialMsgActivity activity;

    OfficialMsgCallback(OfficialMsgActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onSuccess(HttpBaseResponse response) {
        // i(), j() and the dialog dismissal all run before the result is checked.
        this.activity.pullRefreshList.onPullDownRefreshComplete();
        this.activity.pullRefreshList.onPullUpRefreshComplete();
        this.activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            MsgSystemOfficiResponse res = (MsgSystemOfficiResponse) response;
            if (res.getData() != null) {
                this.activity.appendMessages(res.getData().getList());
            } else {
                // Null data clears hasMore, which stops the refresh listener from requesting
                // further pages.
                this.activity.hasMore = false;
            }
        }
    }

    public void onFailure(Throwable e) {
        // On failure only i() is called before the toast. A later page that failed is asked for
        // again on the next pull, since the refresh listener advanced page before the request.
        if (this.activity.page > 1) {
            this.activity.page--;
        }
        this.activity.pullRefreshList.onPullDownRefreshComplete();
        this.activity.dismissProgerssDialog();
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
