/*
 * A tap toggles the shared player for a page. Pausing shows the play icon and sets videoStopped,
 * and resuming hides the icon. With no player, the tap does nothing.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

class VideoPlayToggleListener implements View.OnClickListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final NewSpeedChatActivity.ItemHolder viewHolder;
    VideoPlayToggleListener(NewSpeedChatActivity.SpeedChatPagerAdapter _holder, NewSpeedChatActivity.ItemHolder h){
        holder = _holder;
        viewHolder = h;
    }
    @Override
    public void onClick(View v) {
        if(holder.activity.player != null) {
            if (holder.activity.player.isPlaying()) {
                holder.activity.player.pause();
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                holder.activity.videoStopped = true;
            } else {
                // The scaling mode is set again each time before playback resumes.
                holder.activity.player.setVideoScalingMode(1);
                holder.activity.player.start();
                viewHolder.playIcon.setVisibility(View.GONE);
            }
        }

    }
}
