/*
 * Fills the activity's top-ranked avatar slots from the weekly list in a UserTopRankResponse, one
 * entry per slot in list order. A network failure only shows a toast and leaves the slots as they
 * were.
 */
package com.zenroro.club.sv.live.activity;

import android.view.View;

import com.zenroro.club.sv.bean.UserInfo;
import com.zenroro.club.sv.bean.http.UserTopRankResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

class WeekRankCallback extends BaseJsonResponseHandler {
    final UserGoldCouponActivity activity;

    WeekRankCallback(UserGoldCouponActivity starActivity, Class responseClass) {
        super(responseClass);
        this.activity = starActivity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // All three slots are hidden first, so avatars from an earlier reply disappear when the
        // new list is shorter or empty, or the result is not 1. This also assumes topUserImages
        // holds at least three views.
        this.activity.topUserImages[0].setVisibility(View.GONE);
        this.activity.topUserImages[1].setVisibility(View.GONE);
        this.activity.topUserImages[2].setVisibility(View.GONE);
        if (baseResponse.getResult() == 1) {
            UserTopRankResponse rankResponse = (UserTopRankResponse) baseResponse;
            if (rankResponse.getData() != null && rankResponse.getData().getWeekList() != null && rankResponse.getData().getWeekList().size() > 0) {
                List<UserInfo> list = rankResponse.getData().getWeekList();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    // An entry with a null face URL keeps its slot hidden, so the visible slots
                    // can have gaps.
                    if (list.get(i).getAppface() != null) {
                        this.activity.topUserImages[i].setVisibility(View.VISIBLE);
                        CommonUtils.loadCircleImage(this.activity.getApplicationContext(), list.get(i).getAppface(), R.drawable.default_newblogfaceico, this.activity.topUserImages[i]);
                    }
                    // Stops after the last slot is filled, so a longer list never indexes past the
                    // array; with 3 slots and 10 entries the loop ends at i = 2.
                    if (i == this.activity.topUserImages.length - 1) {
                        break;
                    }
                }
            }
        }
    }
}
