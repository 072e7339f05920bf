/*
 * Fills the activity's top-rank avatar slots from a weekly user list. Each reply first hides the
 * first three slots. On result 1 with a non-empty list, it walks the list in order, loading the
 * avatar of each user that has one and hiding the slot for each that doesn't. A failure only shows
 * the fail_to_net toast and leaves the slots as they were.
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

/**
 * 顶部排行头像回调
 */
class FashionTopRankCallback extends BaseJsonResponseHandler {
    private final FashionUserGoldCouponActivity activity;

    FashionTopRankCallback(FashionUserGoldCouponActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Clearing first means a result other than 1, or a null or empty list, leaves no old
        // avatars showing.
        activity.rankImages[0].setVisibility(View.GONE);
        activity.rankImages[1].setVisibility(View.GONE);
        activity.rankImages[2].setVisibility(View.GONE);
        if (response.getResult() == 1) {
            UserTopRankResponse userTopRankResponse = ((UserTopRankResponse) response);
            if (userTopRankResponse.getData() != null &&
                    userTopRankResponse.getData().getWeekList() != null &&
                    userTopRankResponse.getData().getWeekList().size() > 0) {
                List<UserInfo> userInfos = userTopRankResponse.getData().getWeekList();
                int count=userInfos.size();
                for(int i=0;i<count;i++){
                    // Slot i belongs to the i-th user, so a user without an avatar leaves a gap
                    // rather than shifting later users up.
                    if(userInfos.get(i).getAppface()!=null){
                        activity.rankImages[i].setVisibility(View.VISIBLE);
                        CommonUtils.loadCircleImage(activity.getApplicationContext(), userInfos.get(i).getAppface(), R.drawable.default_newblogfaceico, activity.rankImages[i]);
                    }else{
                        activity.rankImages[i].setVisibility(View.GONE);
                    }
                    // Stops after the last slot, so a longer list fills only as many slots as
                    // rankImages has; e.g. five users with three slots fill indices 0 to 2.
                    if(i==activity.rankImages.length-1){
                        break;
                    }
                }
            }
        }
    }
}
