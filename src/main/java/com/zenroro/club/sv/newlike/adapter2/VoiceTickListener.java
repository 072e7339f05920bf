/*
 * Receives each countdown tick from AudioPlayer and writes duration minus the tick value into a
 * row's voice-length label. It does this only while the label's tag still names the player's
 * current URL, so a row recycled to another user is left alone. Finish events are ignored.
 */
package com.zenroro.club.sv.newlike.adapter2;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.newlike.voice.AudioPlayer;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

class VoiceTickListener implements AudioPlayer.PlayerListener {
    final RecommendItemViewHolder holder;
    final RecommendItem item;

    VoiceTickListener(RecommendItemViewHolder recommendItemViewHolder, RecommendItem recommendItem) {
        holder = recommendItemViewHolder;
        item = recommendItem;
    }

    @Override
    public void onTick(long time) {
        // Logs every tick with the user's nickname and the formatted value.
        AppLogger.getInstance().info("onTick:" + time + ",name:" + item.getNickname() + ",format:" + TimeUtil.formatTime(item.getVoiceintro().getDuration() - time));
        String str = (String) holder.voiceLength.getTag();
        // For example, with a 30000 ms duration and a tick of 21000, the label shows
        // formatTime(9000).
        if (str != null && AudioPlayer.getInstance().isCurrentUrl(str)) {
            holder.voiceLength.setText(TimeUtil.formatTime(item.getVoiceintro().getDuration() - time));
        }
    }

    @Override
    public void onFinish() {
    }
}
