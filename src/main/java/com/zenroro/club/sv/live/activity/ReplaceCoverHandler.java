/*
 * Receives upload messages for ReplaceLiveCoverActivity by their what code. Code 1 asks the
 * activity to prepare its request parameters, and code 2 hands the response string in msg.obj to
 * handleChangeResponse. Codes 3 and 4 leave the activity unchanged.
 */
package com.zenroro.club.sv.live.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.sv.util.FileUploader;

/**
 * 处理文件上传结果回调
 */
class ReplaceCoverHandler extends Handler {
    private final ReplaceLiveCoverActivity activity;

    ReplaceCoverHandler(ReplaceLiveCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.prepareParams();
                break;
            case 2:
                String str1 = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + FileUploader.getInstance().getElapsedTime() + "毫秒";
                // msg.obj must be a String here, or the cast throws.
                String responseString = (String) msg.obj;
                activity.handleChangeResponse(responseString);
                break;
            case 3:
                break;
            case 4:
                // 进度更新
                int progress = msg.arg1;
                int total = activity.imageBytes.length;
                break;
        }
        super.handleMessage(msg);
    }
}
