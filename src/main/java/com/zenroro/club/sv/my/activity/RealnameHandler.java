/*
 * Dispatches RealnameActivity's upload messages by msg.what: 1 resets submitCount and starts
 * uploads for photos 0 and 1, 2 passes the response string to handleUploadResult, 4 reports
 * progress, and 3 does nothing.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.sv.util.FileUploader;

class RealnameHandler extends Handler {
    final RealnameActivity activity;

    RealnameHandler(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.submitCount = -1;
                activity.uploadPhoto(0);
                activity.uploadPhoto(1);
                break;
            case 2:
                String res = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + FileUploader.getInstance().getElapsedTime() + "毫秒";
                String response = (String) msg.obj;
                activity.handleUploadResult(response);
                break;
            case 3:
                break;
            case 4:
                // Progress is a percentage of the byte array for the image that pickTarget
                // selects; for example, 512 bytes sent of 2048 gives 25.
                if (activity.pickTarget == 1) {
                    int progress = (int) ((msg.arg1 / (float) activity.frontImageBytes.length) * 100);
                } else {
                    int progress = (int) ((msg.arg1 / (float) activity.backImageBytes.length) * 100);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
