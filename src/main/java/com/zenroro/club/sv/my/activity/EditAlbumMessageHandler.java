/*
 * Routes numbered messages back to the album editor on the handler's thread. Message 1 saves the
 * changes, and message 2 passes the uploaded avatar URL from msg.obj to onAvatarUpdated.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Handler;
import android.os.Message;

import com.zenroro.club.sv.util.FileUploader;

class EditAlbumMessageHandler extends Handler {

    final EditUserAlbumActivity activity;

    EditAlbumMessageHandler(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.saveChanges();
                break;
            case 2:
                String message =
                        "响应码：" + msg.arg1 + "\n" +
                                "响应信息：" + msg.obj + "\n" +
                                "耗时：" + FileUploader.getInstance().getElapsedTime() + "毫秒";
                // msg.obj must be a String for message 2, or this cast throws ClassCastException.
                String avatarUrl = (String) msg.obj;
                activity.onAvatarUpdated(avatarUrl);
                break;
            case 3:
                break;
            case 4:
                int count = msg.arg1;
                int total = activity.photoBytes.length;
                break;
            default:
                break;
        }
        // Every message still goes on to the base Handler, whether it was handled here or not.
        super.handleMessage(msg);
    }
}
