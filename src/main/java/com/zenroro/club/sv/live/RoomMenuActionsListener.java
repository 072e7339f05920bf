/*
 * Responds to each item of the room menu popup on behalf of a LiveRoomFragment. Every handler
 * first dismisses host.menuPopup, then acts, mostly through the presenter or a host dialog method.
 * The danmu item toggles host.danmuEnabled together with the barrage layout. The window item is
 * refused while the presenter reports live, and otherwise asks for the overlay permission.
 */
package com.zenroro.club.sv.live;

import android.view.View;

import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zenroro.club.sv.room.view.RoomMenuPopup;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RoomMenuActionsListener implements RoomMenuPopup.MenuListener {
    final LiveRoomFragment host;

    RoomMenuActionsListener(LiveRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onShareClick() {
        // Hides the share tips layout that CountdownShowTimer made visible.
        host.shareTipsLayout.setVisibility(View.GONE);

        host.menuPopup.dismiss();
        host.showShareMenu();
    }

    @Override
    public void onBeautyClick() {
        host.menuPopup.dismiss();
        host.presenter.setControlsVisible(true, host.getView().findViewById(R.id.live_master_layout));
    }

    @Override
    public void onEarsBackClick() {
        host.menuPopup.dismiss();
        host.presenter.pauseRoom();
    }

    @Override
    public void onDanmuClick() {
        host.menuPopup.dismiss();
        // The toast and the visibility follow the flag's old value, and the flag is flipped
        // afterwards. For example, true shows the closing toast, hides the barrage, then sets the
        // flag to false.
        if (host.danmuEnabled) {
            CommonUtils.showToast(host.activityRef.get(), "关闭弹幕");
            host.barrageLayout.setVisibility(View.INVISIBLE);
        } else {
            CommonUtils.showToast(host.activityRef.get(), "打开弹幕");
            host.barrageLayout.setVisibility(View.VISIBLE);
        }

        host.danmuEnabled = !host.danmuEnabled;
    }

    @Override
    public void onCameraClick() {
        host.menuPopup.dismiss();
        host.presenter.switchCamera();
    }

    @Override
    public void onManageClick() {
        host.menuPopup.dismiss();
        // The manage and link dialogs open only when presenter.isFullScreen() is true; otherwise a
        // reconnect toast is shown.
        if (host.presenter.isFullScreen()) {
            host.showRoomManagerDialog();
        } else {
            CommonUtils.showToast(host.activityRef.get(), "聊天未连接，请等待重连");
        }
    }

    @Override
    public void onWindowClick() {
        host.menuPopup.dismiss();

        if (host.presenter.isLive()) {
            CommonUtils.showToast(host.activityRef.get(), "连麦中不支持小窗化");
            return;
        }

        // When the permission is granted, OverlayPermissionAction copies the current messages into
        // the session and hides the keyboard.
        AndPermissionCheck.requestPermissionForAlertWindow(new OverlayPermissionAction(this), host.activityRef.get());
    }

    @Override
    public void onLianmaiClick() {
        host.menuPopup.dismiss();
        if (host.presenter.isFullScreen()) {
            host.showLianMaiApplyDialog();
        } else {
            CommonUtils.showToast(host.activityRef.get(), "聊天未连接，请等待重连");
        }
    }

}
