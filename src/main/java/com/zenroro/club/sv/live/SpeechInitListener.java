/*
 * Reports the speech engine setup result. Any code other than ErrorCode.SUCCESS is shown as a
 * toast with the numeric code appended; success shows nothing.
 */
package com.zenroro.club.sv.live;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.zenroro.club.sv.util.CommonUtils;

class SpeechInitListener implements InitListener {
    final LiveRoomFragment host;

    SpeechInitListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            CommonUtils.showToast(host.activityRef.get(), "初始化失败，错误码：" + code);
        }
    }
}
