/*
 * Handles the reply to a push setting change for PnSettingsActivity. It saves the switch named by
 * type only when the server accepts it.
 */
package com.zenroro.club.sv.settings.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PnSettingResponseHandler extends BaseJsonResponseHandler {
    final PnSettingsActivity activity;
    final int type;

    PnSettingResponseHandler(PnSettingsActivity activity, Class responseClass, int type) {
        super(responseClass);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure only shows a fixed toast. It neither saves nor reloads the switches,
        // so the screen keeps its current state.
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));

    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // Only result 1 saves. Types 1 to 4 map to the preview, stranger, sweet and fee keys.
        // Other types change nothing; another result shows its message and the saved switches.
        if (baseResponse.getResult() != 1) {
            CommonUtils.showToast(activity, baseResponse.getMsg());
            activity.loadPreferences();
        } else {
            if (type == 1) {
                activity.preferences.put("setting_preview", activity.previewOn);
            } else if (type == 2) {
                activity.preferences.put("setting_stranger", activity.strangerOn);
            } else if (type == 3) {
                activity.preferences.put("setting_sweet", activity.sweetOn);
            } else if (type == 4) {
                activity.preferences.put("setting_fee", activity.feeOn);
            }
        }
    }
}
