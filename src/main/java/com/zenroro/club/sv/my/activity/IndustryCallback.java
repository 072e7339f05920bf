/*
 * Handles the industry list response for AddProblemAcitivty. A network failure or any result other
 * than 1 only shows a toast. Result 1 stores the data in the activity's answers field and then
 * renders that same list through showAnswers.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.my.IndustryResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class IndustryCallback extends BaseJsonResponseHandler {

    final AddProblemAcitivty activity;

    IndustryCallback(AddProblemAcitivty activity,Class clazz){
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));

    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        IndustryResponse response = (IndustryResponse)res;
        if(response.getResult() == 1){
            // The field is set first, so the activity keeps the list it is about to draw and can
            // read it again later.
            activity.answers = response.getData();
            activity.showAnswers(activity.answers);

        }else{
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
