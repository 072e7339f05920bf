package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;

/**
 * Shows last hour's ranking, or the empty view when it holds no one.
 */
class RankLastHourResponseHandler extends BaseJsonResponseHandler {

    final RankLastHourActivity activity;

    RankLastHourResponseHandler(RankLastHourActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        activity.dismissProgerssDialog();
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response != null && response.getResult() == 1) {
            CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
            boolean empty = data == null || data.getRank() == null || data.getRank().isEmpty();
            activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (data != null) {
                activity.showRankData(data);
            }
        } else if (response != null) {
            CommonUtils.showToast(activity, response.getMsg());
        }
    }
}
