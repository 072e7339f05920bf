/*
 * Handles the reply to following the author of a dynamic. On result 1 it toasts success, marks the
 * clicked dynamic as followed, marks every other dynamic in adapter.items with the same uid the
 * same way, and redraws the whole list; other results toast the server message and a network
 * failure toasts a generic error.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class FollowCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    final SweetCircleDynamic dynamic;
    FollowCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, SweetCircleDynamic dynamic) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.dynamic = dynamic;
    }
    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(adapter.activityRef.get().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CommonUtils.showToast((Context) adapter.activityRef.get(), adapter.activityRef.get().getString(R.string.follow_success));
            // Set directly as well, so this object changes even when adapter.items is null or no
            // longer holds it.
            dynamic.setNoticeflg(1);

            if (adapter.items != null) {
                for (SweetCircleItem sweetCircleItem : adapter.items) {
                    if (sweetCircleItem instanceof SweetCircleDynamic) {
                        SweetCircleDynamic temp = (SweetCircleDynamic) sweetCircleItem;
                        // Matching by uid means all posts by one author switch to followed
                        // together; items that are not dynamics are skipped.
                        if (temp.getUid().equals(dynamic.getUid())) {
                            temp.setNoticeflg(1);
                        }
                    }
                }
            }
            // A full refresh, since any number of rows may have changed.
            adapter.notifyDataSetChanged();
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
