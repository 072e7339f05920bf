/*
 * Fills the ranking screen's top-avatar slots from a coupon ranking reply. Every reply, success or
 * failure, first hides slots 0 to 2. Then a result of 1 with a non-empty rank list shows each
 * leading entry that has a face image and loads it as a circle.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

class RankingListCallback extends BaseJsonResponseHandler {  //优惠券排行榜

    final NewRankingListActivity activity;

    RankingListCallback(NewRankingListActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.rankTopItems[0].setVisibility(View.GONE);
        activity.rankTopItems[1].setVisibility(View.GONE);
        activity.rankTopItems[2].setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.rankTopItems[0].setVisibility(View.GONE);
        activity.rankTopItems[1].setVisibility(View.GONE);
        activity.rankTopItems[2].setVisibility(View.GONE);
        if (response.getResult() == 1) {
            CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
            if (data != null && data.getRank() != null && data.getRank().size() > 0) {
                List rank = data.getRank();
                int size = rank.size();

                // The loop stops after index rankTopItems.length - 1. With three slots and a rank
                // list of 5, only entries 0, 1 and 2 are used. A shorter list leaves the remaining
                // slots hidden, and an entry with a null appface keeps its slot hidden.
                for (int i = 0; i < size; ++i) {
                    if (((CouponHttpResponse.CouponClass) rank.get(i)).getAppface() != null) {
                        activity.rankTopItems[i].setVisibility(View.VISIBLE);
                        CommonUtils.loadCircleImage(activity.getApplicationContext(), ((CouponHttpResponse.CouponClass) rank.get(i)).getAppface(), R.drawable.default_newblogfaceico, activity.rankTopImages[i]);
                    }

                    if (i == activity.rankTopItems.length - 1) {
                        break;
                    }
                }
            }

        }
    }
}
