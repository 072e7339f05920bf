package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * settingKey picks which preference to save. Keys other than 8, 9 and 14 save nothing.
 */
class ConversationSettingCallback extends BaseJsonResponseHandler{

    final ConversationActivity activity;
    final int settingKey;

    ConversationSettingCallback(ConversationActivity activity,Class clazz,int settingKey){
        super(clazz);
        this.activity = activity;
        this.settingKey = settingKey;
    }

    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        // The local flag is written only after the server accepts with result 1. On failure the
        // stored preference keeps its old value; another result shows its message and the saved
        // switches again.
        if(res.getResult() != 1){
            CommonUtils.showToast(activity, res.getMsg());
            activity.loadSettings();
        }else{
            if(settingKey == 8){
                activity.settings.put("setting_sppedaudio", activity.speedAudioOn);
            }else if(settingKey == 9){
                activity.settings.put("setting_sppedviedo", activity.speedVideoOn);
            }else if(settingKey == 14){
                activity.settings.put("setting_imdnd_night", activity.nightModeOn);
            }

        }
    }
}
