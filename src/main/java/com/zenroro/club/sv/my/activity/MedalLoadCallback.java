/*
 * Handles the reply to MedalActivity's medal request. A result of 1 with a non-empty medal list
 * refills the shared honorTags list, shows the list layout and hides the empty view. Any other
 * reply shows the empty view and hides the list instead, so each success path leaves exactly one
 * of the two visible. A network failure only shows a toast and leaves both views as they were.
 */
package com.zenroro.club.sv.my.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class MedalLoadCallback extends BaseJsonResponseHandler {
    final MedalActivity activity;

    MedalLoadCallback(MedalActivity activity, Class<?> clazz) {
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
            ToUserRoomInfoResponse resp = (ToUserRoomInfoResponse) response;
            // Data, honor and medal can each be null, so each is checked before the size; an empty
            // list is treated the same as no medals.
            if(resp.getData() != null && resp.getData().getHonor() != null && resp.getData().getHonor().getMedal() != null  && resp.getData().getHonor().getMedal().size() > 0){
                activity.emptyView.setVisibility(View.GONE);
                activity.listLayout.setVisibility(View.VISIBLE);
                // The list is cleared before addAll so a repeated load replaces the old medals
                // instead of appending to them, and the adapter is then notified so the list
                // redraws.
                activity.honorTags.clear();
                activity.honorTags.addAll(resp.getData().getHonor().getMedal());
                activity.adapter.notifyDataSetChanged();
            }else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listLayout.setVisibility(View.GONE);
            }
        }else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.GONE);
        }
    }
}
