package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * Shows the last hour's top avatars in the hour page header.
 */
class HourRankCallback extends BaseJsonResponseHandler {

    final FashionRankingListActivity activity;

    HourRankCallback(FashionRankingListActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        for (View item : activity.hourTopRankViews) {
            item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        for (View item : activity.hourTopRankViews) {
            item.setVisibility(View.GONE);
        }
        if (response.getResult() == 1) {
            CouponHttpResponse.Coupon data = ((CouponHttpResponse) response).getData();
            if (data != null && data.getRank() != null) {
                List<CouponHttpResponse.CouponClass> rank = data.getRank();
                for (int i = 0; i < rank.size() && i < activity.hourTopRankViews.length; i++) {
                    if (rank.get(i).getAppface() != null) {
                        activity.hourTopRankViews[i].setVisibility(View.VISIBLE);
                        CommonUtils.loadCircleImage(activity.getApplicationContext(), rank.get(i).getAppface(), R.drawable.default_newblogfaceico, activity.hourTopImages[i]);
                    }
                }
            }
        }
    }
}
