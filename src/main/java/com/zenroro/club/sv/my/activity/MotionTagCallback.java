/*
 * Receives the tag list for MotionActivity: on result 1 with data, it stores the list in
 * activity.tags and passes it to showTags, while a network failure shows a toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.my.TagResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MotionTagCallback extends BaseJsonResponseHandler {
    final MotionActivity activity;

    MotionTagCallback(MotionActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {

        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            TagResponse tagResponse = (TagResponse) response;
            // A result other than 1, or missing data, is ignored silently, so the previous value
            // of activity.tags stays unchanged.
            if (tagResponse.getData() != null) {
                activity.tags = tagResponse.getData();
                activity.showTags(activity.tags);//显示标签
            }
        }
    }
}
