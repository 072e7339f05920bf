/*
 * Relays playback callbacks for one AudioViewHolder: when the audio controller is ready it calls
 * play(), which mutes the floating player and starts the animation, and when playback ends it
 * calls stop(), which reverses both.
 */
package com.zenroro.club.sv.chat.viewholder;

import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;

class AudioControlListenerImpl implements BaseAudioControl.AudioControlListener {
    final AudioViewHolder holder;

    AudioControlListenerImpl(AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAudioControllerReady(Playable playable) {
        holder.play();
    }

    @Override
    public void onEndPlay(Playable playable) {
        holder.stop();
    }

    @Override
    public void updatePlayingProgress(Playable playable, long currentPosition) {
        if (currentPosition > playable.getDuration()) {
        }
    }
}
