/*
 * Handles the reply to a consumption-ranking request for UserConsumPtionActivity. Both success and
 * failure finish the pull-to-refresh of the today or week list, picked by the activity's
 * currentTab at the moment the reply arrives. With result 1 and a data body, it fills that tab's
 * ranking and the user's avatar, value and rank. A null data body instead swaps the list for the
 * tab's empty layout, and any other result only stops the refresh animations.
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
 * 消费排行 API 响应回调
 */
class ConsumPtionCallback extends BaseJsonResponseHandler {
    private final UserConsumPtionActivity activity;

    ConsumPtionCallback(UserConsumPtionActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgerssDialog();
        // Tab 0 is the today list; any other value is treated as the week list.
        if (activity.currentTab == 0) {
            activity.todayRefresh.onPullDownRefreshComplete();
            activity.todayRefresh.onPullUpRefreshComplete();
        } else {
            activity.weekRefresh.onPullDownRefreshComplete();
            activity.weekRefresh.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (activity.currentTab == 0) {
            activity.todayRefresh.onPullDownRefreshComplete();
            activity.todayRefresh.onPullUpRefreshComplete();
            // Every successful reply marks the list as having no more data, so it holds only what
            // this one reply carries.
            activity.todayRefresh.setHasMoreData(false);
        } else {
            activity.weekRefresh.onPullDownRefreshComplete();
            activity.weekRefresh.onPullUpRefreshComplete();
            activity.weekRefresh.setHasMoreData(false);
        }
        if (response.getResult() == 1) {
            CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
            if (data != null) {
                if (activity.currentTab == 0) {
                    activity.userStarTitle.setText("我今日消费");
                    activity.showTodayCoupons(data.getRank());
                } else {
                    activity.userStarTitle.setText("我本周消费");
                    activity.showWeekCoupons(data.getRank());
                }
                CommonUtils.loadCircleImage(activity, data.getMy_appface(), R.drawable.default_newblogfaceico, activity.userImage);
                activity.userStarNumber.setText(" "+data.getMy_value()+" 能量");
                // A rank above zero is shown highlighted, e.g. my_rank 3 gives "排 3 位"; 0 or a
                // negative rank shows "未上榜".
                if (data.getMy_rank() > 0) {
                    activity.userStar.setText(Html.fromHtml("排 <font color='#ffdb36'>" + data.getMy_rank() + "</font> 位"));
                } else {
                    activity.userStar.setText("未上榜");
                }

            } else {
                if (activity.currentTab == 0) {
                    activity.todayRefresh.setVisibility(View.GONE);
                    activity.todayEmptyLayout.setVisibility(View.VISIBLE);
                } else if (activity.currentTab == 1) {
                    activity.weekRefresh.setVisibility(View.GONE);
                    activity.weekEmptyLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
