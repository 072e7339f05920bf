/*
 * Routes upload messages for VoiceShowActivity. A what of 1 asks the activity to prepare its
 * upload parameters, and a what of 2 hands the reply text in obj to handleUploadResult. Every
 * message then reaches the base Handler.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.sv.util.FileUploader;

class VoiceShowHandler extends Handler {

    final VoiceShowActivity activity;

    VoiceShowHandler(VoiceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                String s = "响应码：" + message.arg1 + "\n响应信息：" + message.obj + "\n耗时：" + FileUploader.getInstance().getElapsedTime() + "毫秒";
                // For what 2, obj must be a String, or the cast throws.
                String result = (String) message.obj;
                activity.handleUploadResult(result);
            }
        } else {
            activity.prepareUploadParams();
        }

        super.handleMessage(message);
    }
}
