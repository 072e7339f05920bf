/*
 * Receives AVChatManager callbacks for AVChatStateControl and passes call events to the owner's
 * current callListener and snapshot results to its snapshotListener. It also draws each
 * AVChatVideoFrame it is handed through the owner's renderer, using a paused flag and a camera
 * index that device events update under its own lock.
 */
package com.zenroro.club.sv.msg.avchat.receiver;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import com.zenroro.club.sv.common.utils.AppLogger;

class CallStateForwarder extends DefaultAVChatStateObserver {
    /**
     * Guards paused and cameraIndex, which onDeviceEvent and the frame filter share.
     */
    private final Object lock = new Object();
    /**
     * Passed to onDrawFrame; starts at 1 and flips between 1 and 0.
     */
    private int cameraIndex = 1;
    private boolean paused;
    final AVChatStateControl owner;

    CallStateForwarder(AVChatStateControl control) {
        this.owner = control;
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onCallEstablished() {
        // Each forward checks for null, so events that arrive with no listener are dropped.
        if (this.owner.callListener != null) {
            this.owner.callListener.onCallEstablished();
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onDeviceEvent(int code, String desc) {
        synchronized (this.lock) {
            // Code 1110 stops drawing. Only a 1005 that arrives while paused resumes drawing and
            // flips the index, so a 1005 with no 1110 before it changes nothing. Example: index 1,
            // then 1110, then 1005 gives index 0.
            if (code == 1110) {
                this.paused = true;
            } else if (code == 1005 && this.paused) {
                this.paused = false;
                this.cameraIndex = this.cameraIndex == 1 ? 0 : 1;
            }
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        if (this.owner.callListener != null) {
            this.owner.callListener.onJoinedChannel(code, audioFile, videoFile, elapsed);
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        AppLogger.getInstance().debug("AVChatStateControl", "onTakeSnapshotResult:" + account + "," + success + "," + file);
        if (this.owner.snapshotListener != null) {
            this.owner.snapshotListener.onTakeSnapshotResult(account, success, file);
            // After one delivery the listener is cleared, so a later result with no new
            // setSnapshotListener is only logged.
            this.owner.snapshotListener = null;
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onUserJoined(String account) {
        if (this.owner.callListener != null) {
            this.owner.callListener.onUserJoined(account);
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public void onUserLeave(String account, int event) {
        if (this.owner.callListener != null) {
            this.owner.callListener.onUserLeave(account, event);
        }
    }

    @Override // com.zenroro.club.sv.msg.avchat.receiver.DefaultAVChatStateObserver, com.netease.nimlib.sdk.avchat.AVChatStateObserver
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        synchronized (this.lock) {
            // While paused, frames pass through without being drawn. The method returns true
            // whether the renderer drew or not. It takes lock before the owner monitor, and
            // destroyBeauty takes only the owner monitor.
            if (this.paused) {
                return true;
            }
            // Held on the owner, as destroyBeauty is, so the renderer can't be released between
            // the check and the draw.
            synchronized (this.owner) {
                if (this.owner.renderer != null) {
                    this.owner.renderer.onDrawFrame(frame.data, frame.width, frame.height, frame.rotation, this.cameraIndex);
                }
            }
            return true;
        }
    }
}
