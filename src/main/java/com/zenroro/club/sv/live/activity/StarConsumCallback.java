/*
 * Handles an earnings-ranking reply for UserConsumStarActivity. Success and failure both finish
 * the pull-to-refresh of the first or second list, picked by currentIndex. A successful reply also
 * marks that list as having no more data. With result 1 and a data body, it writes the user's
 * earnings label, the ranking rows, the avatar and the rank. A null data body swaps the list for
 * its empty view.
 */
package com.zenroro.club.sv.live.activity;

import android.text.Html;
import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 收益排行 API 回调
 */
class StarConsumCallback extends BaseJsonResponseHandler {
    private final UserConsumStarActivity activity;

    StarConsumCallback(UserConsumStarActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
        // The list to finish is chosen by currentIndex when the reply arrives, not by the tab that
        // sent the request.
        if (activity.currentIndex == 0) {
            activity.firstRefreshList.onPullDownRefreshComplete();
            activity.firstRefreshList.onPullUpRefreshComplete();
        } else {
            activity.secondRefreshList.onPullDownRefreshComplete();
            activity.secondRefreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (activity.currentIndex == 0) {
            activity.firstRefreshList.onPullDownRefreshComplete();
            activity.firstRefreshList.onPullUpRefreshComplete();
            // Because of this, the list shows only what this one reply carries.
            activity.firstRefreshList.setHasMoreData(false);
        } else {
            activity.secondRefreshList.onPullDownRefreshComplete();
            activity.secondRefreshList.onPullUpRefreshComplete();
            activity.secondRefreshList.setHasMoreData(false);
        }
        // The cast runs before the result check, so the reply must parse as a CouponHttpResponse
        // even when its result is not 1.
        CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
        if (response.getResult() == 1) {
            if (data != null) {
                // Index 0 labels the value as today's earnings and fills the first list; any other
                // index labels it as this week's and fills the second.
                if (activity.currentIndex == 0) {
                    activity.starCountView.setText("我今日收益 " + data.getMy_value() + " 恋爱豆");
                    activity.setFirstData(data.getRank());
                } else {
                    activity.starCountView.setText("我本周收益 " + data.getMy_value() + " 恋爱豆");
                    activity.setSecondData(data.getRank());
                }
                CommonUtils.loadCircleImage(activity, data.getMy_appface(), R.drawable.default_newblogfaceico, activity.userImage);

                // A rank above zero is shown highlighted, e.g. my_rank 5 gives "排 5 位"; 0 or a
                // negative rank shows "未上榜".
                if (data.getMy_rank() > 0) {
                    activity.starView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + data.getMy_rank() + "</font> 位"));
                } else {
                    activity.starView.setText("未上榜");
                }

            } else {
                if (activity.currentIndex == 0) {
                    activity.firstRefreshList.setVisibility(View.GONE);
                    activity.firstEmptyView.setVisibility(View.VISIBLE);
                } else if (activity.currentIndex == 1) {
                    activity.secondRefreshList.setVisibility(View.GONE);
                    activity.secondEmptyView.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
