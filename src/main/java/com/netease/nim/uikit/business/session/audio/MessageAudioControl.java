package com.netease.nim.uikit.business.session.audio;

import android.media.AudioManager;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plays the voice messages of the chat list, one at a time, through the earpiece or the speaker
 * as the user chose; with play-next on, a received voice message that follows the finished one
 * in the list plays next, and its row takes the listener when the list binds it again.
 */
public class MessageAudioControl extends BaseAudioControl<MessageAudioControl.MessagePlayable> {

    /** A voice message as the control plays it. */
    public static class MessagePlayable implements Playable {
        private final IMMessage message;

        MessagePlayable(IMMessage message) {
            this.message = message;
        }

        public IMMessage getMessage() {
            return message;
        }

        @Override
        public long getDuration() {
            return message.getAttachment() instanceof AudioAttachment ? ((AudioAttachment) message.getAttachment()).getDuration() : 0;
        }

        @Override
        public String getPath() {
            return message.getAttachment() instanceof FileAttachment ? ((FileAttachment) message.getAttachment()).getPath() : null;
        }

        public boolean isTheSame(IMMessage other) {
            return other != null && message.isTheSame(other);
        }
    }

    private static MessageAudioControl instance;

    private boolean playNext;
    private MsgAdapter playNextAdapter;

    public static synchronized MessageAudioControl getInstance() {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    @Override
    protected int getStreamType() {
        return UserPreferences.isEarPhoneModeEnable() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    /** Plays message after delay milliseconds; a message that is playing is stopped instead. */
    public void startPlayAudioDelay(long delay, final IMMessage message, final AudioControlListener listener) {
        if (currentPlayable != null && currentPlayable.isTheSame(message)) {
            stopAudio();
            return;
        }
        stopAudio();
        handler.postDelayed(() -> startAudio(new MessagePlayable(message), listener), delay);
    }

    /** With playNext on, the received voice message after message in adapter plays when it ends. */
    public void setPlayNext(boolean playNext, MsgAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        this.playNextAdapter = adapter;
    }

    @Override
    protected void onPlayEnd(boolean completed) {
        MessagePlayable ended = currentPlayable;
        super.onPlayEnd(completed);
        if (completed && playNext && playNextAdapter != null && ended != null) {
            IMMessage next = findNextAudio(ended.getMessage());
            // The next item's holder takes the listener when the list binds it again.
            if (next != null && startAudio(new MessagePlayable(next), null)) {
                playNextAdapter.notifyDataSetChanged();
            }
        }
    }

    private IMMessage findNextAudio(IMMessage message) {
        int count = playNextAdapter.getItemCount();
        boolean found = false;
        for (int i = 0; i < count; i++) {
            IMMessage item = playNextAdapter.getItem(i);
            if (found) {
                if (item.getDirect() == MsgDirectionEnum.In && item.getAttachment() != null
                        && item.getAttachment().getClass() == message.getAttachment().getClass()) {
                    return item;
                }
            } else if (item.isTheSame(message)) {
                found = true;
            }
        }
        return null;
    }
}
