/*
 * Loads a blurred copy of the user's profile image into the match screen's background photo once
 * the user tips request succeeds with result 1. Failures and other results leave the photo
 * unchanged.
 */
package com.zenroro.club.sv.mission.activity;

import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserTipsCallback extends BaseJsonResponseHandler {
    final MissionActivity activity;
    UserTipsCallback(MissionActivity ctx, Class c) {
        super(c);
        this.activity = ctx;
    }
    
    @Override
    public void onFailure(Throwable throwable) {
    }
    
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() == 1) {
            // The cast matches UserTipsResponse.class, which requestUserTips passes to this
            // handler.
            UserTipsResponse r = (UserTipsResponse) response;
            if(r.getData()!=null && r.getData().getUserinfo() != null){
                CommonUtils.loadBlurredImage(
                        activity.getApplicationContext(), r.getData().getUserinfo().getAppface(), R.drawable.video_pa_boy_bg, activity.photoView);
            }
        }
    }
}
