package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.ImSettingsResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class ImSettingsCallback extends BaseJsonResponseHandler {
    final MsgChatSettingActivity activity;

    ImSettingsCallback(MsgChatSettingActivity activity, Class entityClass) {
        super(entityClass);
        this.activity = activity;
    }

    public void onFailure(Throwable e) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }

    public void onSuccess(HttpBaseResponse response) {
        // Nothing happens unless the result is 1 and disturbItem exists.
        if (response.getResult() == 1 && this.activity.disturbItem != null) {
            // The rows are made visible before the data check, so they show even when the data is
            // null.
            this.activity.disturbItem.setVisibility(View.VISIBLE);
            this.activity.blackDynamicItem.setVisibility(View.VISIBLE);
            this.activity.followItem.setVisibility(View.VISIBLE);
            this.activity.blackItem.setVisibility(View.VISIBLE);
            this.activity.upItem.setVisibility(View.VISIBLE);
            ImSettingsResponse data = (ImSettingsResponse) response;
            if (data.getData() != null) {
                // Each flag is true only when its field equals 1; any other value counts as off.
                // The switch images are drawn after all flags are set.
                this.activity.noPush =  data.getData().getIsnopush()==1;
                this.activity.blackDynamic = data.getData().getIsfeed()==1;
                this.activity.following = data.getData().getIsfollow()==1;
                this.activity.blocked = data.getData().getIsblack()==1;
                this.activity.upEnabled = data.getData().getIsup() == 1;
                this.activity.setSwitchImage(this.activity.disturbItem, this.activity.noPush);
                this.activity.setSwitchImage(this.activity.blackDynamicItem, this.activity.blackDynamic);
                this.activity.setSwitchImage(this.activity.followItem, this.activity.following);
                this.activity.setSwitchImage(this.activity.blackItem, this.activity.blocked);
                this.activity.setSwitchImage(this.activity.upItem, this.activity.upEnabled);
            }
        }
    }
}
