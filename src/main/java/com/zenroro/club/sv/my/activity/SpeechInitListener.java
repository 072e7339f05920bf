/*
 * Reports speech-engine start-up. Any code other than ErrorCode.SUCCESS is shown in a toast with
 * the numeric code appended, and success is silent.
 */
package com.zenroro.club.sv.my.activity;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.zenroro.club.sv.util.CommonUtils;

class SpeechInitListener implements InitListener {

    final VoiceShowActivity activity;

    SpeechInitListener(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            CommonUtils.showToast(activity, "初始化失败，错误码：" + code);
        }
    }
}
