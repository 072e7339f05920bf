/*
 * Applies the server's reply to one do-not-disturb setting change. The callback carries the
 * setting type and the chosen value. Only a result of 1 writes them into the activity's settings
 * store, under a key picked by type. A network failure just shows the generic error toast.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PreventSettingCallback extends BaseJsonResponseHandler {  //防打扰设置回调

    final PreventActivity activity;
    final int type;
    final int value;

    PreventSettingCallback(PreventActivity activity, Class responseClass, int type, int value) {
        super(responseClass);
        this.activity = activity;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Type 7 stores the activity's current preventEnabled flag rather than value. Types
            // 600, 603, 604 and 608 store value under their own keys, and any other type stores
            // nothing.
            int i = type;
            if (i == 7) {
                activity.settings.put("setting_prevent", activity.preventEnabled);
            } else if (i == 600) {
                activity.settings.put("setting_imdnd_sex", value);
            } else if (i == 603) {
                activity.settings.put("setting_imdnd_approve", value);
            } else if (i == 604) {
                activity.settings.put("setting_imdnd_level", value);
            } else if (i == 608) {
                activity.settings.put("setting_imdnd_location", value);
            }
        } else {
            // On rejection the local store keeps its old value, the server message is shown and
            // the screen shows the stored value again.
            CommonUtils.showToast(activity, response.getMsg());
            activity.showSaved(type);
        }
    }
}
