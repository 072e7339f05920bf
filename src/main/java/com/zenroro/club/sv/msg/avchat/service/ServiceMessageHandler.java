/*
 * Carries snapshot upload work onto the handler's thread: what 1 starts uploading the new snapshot
 * and what 2 passes the upload body to handleUploadResponse. Other codes fall through to the
 * default.
 */
package com.zenroro.club.sv.msg.avchat.service;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.FileUploader;

class ServiceMessageHandler extends Handler {

    private final AVChatService service;

    ServiceMessageHandler(AVChatService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                service.uploadSnapshot();
                break;
            case 2:
                String message = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + FileUploader.getInstance().getElapsedTime() + "毫秒";
                // The cast holds because onResult stores the response body string in msg.obj.
                String result = (String) msg.obj;
                AppLogger.getInstance().info(result);
                service.handleUploadResponse(result);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
