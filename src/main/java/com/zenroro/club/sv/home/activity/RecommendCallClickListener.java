/*
 * Handles the call button on a recommended user's page. A status of 2 sends the user to the
 * "videoVetify" hybrid page. A live user triggers a room info request. An online user gets a
 * permission check that leads to a video or audio call. An offline user gets a toast.
 */
package com.zenroro.club.sv.home.activity;

import android.Manifest;
import android.view.View;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

class RecommendCallClickListener implements View.OnClickListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final RecommendItem item;
    RecommendCallClickListener(NewSpeedChatActivity.SpeedChatPagerAdapter h, RecommendItem t) {
        holder = h; item = t;
    }
    @Override
    public void onClick(View v) {
        if (SessionState.getInstance().getStatus() == 2) {
            HybridRouterModule.startActivity(holder.activity, "videoVetify", null, false);
            return;
        }

        // Users who are live are handled through a room info request instead of a call.
        if (item.getIsLive() == 1) {
            holder.requestRoomUserInfo(""+item.getUid());
        } else {
            if (item.getOnline() == 1) {
                // A video flag of 0 takes priority over the voice flag. If both flags are
                // non-zero, the click does nothing.
                if (item.getFast_chat_video() == 0) {
                    AndPermissionCheck.requestPermission(
                            new VideoCallPermissionListener(this),
                            holder.activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                } else if (item.getFast_chat_voice() == 0) {
                    AndPermissionCheck.requestPermission(
                            new AudioCallPermissionListener(this),
                            holder.activity, Manifest.permission.RECORD_AUDIO);
                }
            } else {
                // The toast uses the application context rather than the activity.
                CommonUtils.showToast(ChatManager.getAppContext(), "该学妹暂未在线");
            }
        }
    }
}
