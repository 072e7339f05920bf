/*
 * After the floating-window permission is granted from the shrink button, moves the peer's video
 * into a floating window, but only while AVChatCache reports busy; otherwise it does nothing. It
 * first passes a null renderer for that account, then binds a new AVChatSurfaceViewRenderer. Both
 * steps use the local render when the account equals ChatManager.getAccount() and the remote
 * render otherwise. It then shows the renderer through showFloatWindow and, if a
 * smallerWindowListener is set, calls its currentFinish.
 */
package com.zenroro.club.sv.m.avchat;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.zenroro.club.sv.message.ChatManager;

class VideoRenderPermissionListener extends SuccessActionListener {
    final VideoCallController owner;

    VideoRenderPermissionListener(VideoCallController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (AVChatCache.getInstance().isBusy()) {
            if (ChatManager.getAccount().equals(owner.callControl.getAccountId())) {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(owner.callControl.getAccountId(), null, false, 0);
            }

            AVChatSurfaceViewRenderer render = new AVChatSurfaceViewRenderer(owner.context);
            if (owner.callControl.getAccountId().equals(ChatManager.getAccount())) {
                AVChatManager.getInstance().setupLocalVideoRender(render, false, 2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(owner.callControl.getAccountId(), render, false, 2);
            }
            owner.callControl.showFloatWindow(render, true);

            if (owner.smallerWindowListener != null) {
                owner.smallerWindowListener.currentFinish();
            }
        }
    }
}
