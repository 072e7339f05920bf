/*
 * Displays a self-destructing voice message in the chat list. Each bind lays out the bubble for
 * the message direction, computes the seconds left since the start time, and shows either the
 * playable bubble with an adapter-owned countdown or a destroyed notice. Playback goes through the
 * shared MessageAudioControl singleton; this holder registers its audioListener there while it
 * shows the playing message and removes it otherwise. play() mutes the floating player and stop()
 * unmutes it. AudioCountDownListener reads and writes the package-private fields.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.chat.attachment.CustomAudioAttachment;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zy.tianwo.chat.R;

public class AudioViewHolder extends MsgViewHolderBase {

    private MessageAudioControl audioControl;

    private ImageView playingAnimation;
    private TextView durationText;
    private View bubble;
    private TextView destroyText;
    private RelativeLayout audioLayout;
    private LinearLayout contentLayout;

    /**
     * Package-private fields shared with AudioCountDownListener; audioAttachment and remainSeconds
     * are recomputed on every bind by refreshStatus.
     */
    CustomAudioAttachment audioAttachment;
    int remainSeconds;
    TextView leftTime;
    TextView rightTime;

    /**
     * 语音播放状态监听器
     */
    private BaseAudioControl.AudioControlListener audioListener = new AudioControlListenerImpl(this);

    @Override
    protected void inflateContentView() {
        audioLayout = (RelativeLayout) findView(R.id.nim_message_item_bar_audio_layout);
        contentLayout = (LinearLayout) findView(R.id.nim_message_item_bar_audio_content);
        bubble = findViewById(R.id.message_item_bar_audio_container);
        durationText = (TextView) findViewById(R.id.message_item_bar_audio_duration);
        playingAnimation = (ImageView) findViewById(R.id.message_item_bar_audio_playing_animation);
        destroyText = (TextView) findView(R.id.nim_message_item_bar_audio_destory);
        leftTime = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTime = (TextView) findView(R.id.nim_message_item_bar_right_time);
        audioControl = MessageAudioControl.getInstance();
    }

    @Override
    public void reclaim() {
        super.reclaim();
        // Clears the registration only while it still points at this holder, so a recycled holder
        // stops getting callbacks without detaching another holder now showing the playing
        // message. AudioControlListenerImpl does not override equals, so this is an identity
        // check.
        if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(audioListener)) {
            audioControl.changeAudioControlListener(null);
        }
    }

    @Override
    protected void bindContentView() {
        // Order matters: layoutDirection installs the animation drawable that play() and stop() in
        // controlPlaying start or reset, and refreshStatus sets audioAttachment before setStatus
        // reads it.
        layoutDirection();
        refreshStatus();
        controlPlaying();
    }

    private void controlPlaying() {
        long duration = ((CustomAudioAttachment) message.getAttachment()).getDuration();
        setAudioBubbleWidth(duration);

        // Rebinding the message that is playing re-registers this holder, so the end-of-play
        // callback resets this bubble's animation.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(audioListener);
            play();
        } else {
            // This holder may have been recycled from the playing message; dropping its listener
            // stops callbacks aimed at a row now showing other content.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(audioListener)) {
                audioControl.changeAudioControlListener(null);
            }
            updateTime(duration);
            stop();
            // stop() just unmuted the floating player; mute it again while another message's audio
            // is still playing.
            if (audioControl.getPlayingAudio() != null) {
                KSYFloatingPlayer.getInstance().setMuted(true);
            }
        }
    }

    /**
     * Shows whole seconds followed by a double-quote mark; a negative conversion leaves the label
     * empty.
     */
    private void updateTime(long duration) {
        long s = TimeUtil.getSecondsByMilliseconds(duration);
        if (s >= 0) {
            durationText.setText(s + "\"");
        } else {
            durationText.setText("");
        }
    }

    /**
     * Mutes the floating player so it does not sound over the voice message; the animation runs
     * only when layoutDirection has set an AnimationDrawable background.
     */
    final void play() {
        KSYFloatingPlayer.getInstance().setMuted(true);
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) playingAnimation.getBackground()).start();
        }
    }

    /**
     * Reverses play(): unmutes the floating player, stops the animation and rewinds it to frame 0
     * so the idle icon shows.
     */
    final void stop() {
        KSYFloatingPlayer.getInstance().setMuted(false);
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) playingAnimation.getBackground();
            animation.stop();
            animation.selectDrawable(0);
        }
    }

    /**
     * Received messages sit on the left with black duration text and the countdown on the right
     * label; sent ones mirror that with white text, a 12dp content margin and the left label.
     * Layout params are edited in place.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            // 收到的消息，显示在左侧
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.leftMargin = 0;
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_left);
            setGravity(playingAnimation, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setGravity(durationText, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            bubble.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            bubble.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationText.setTextColor(Color.BLACK);
        } else {
            // 发送的消息，显示在右侧
            leftTime.setVisibility(View.VISIBLE);
            rightTime.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.leftMargin = ScreenUtil.dip2px(12);
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_right);
            setGravity(playingAnimation, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setGravity(durationText, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            bubble.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bubble.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationText.setTextColor(Color.WHITE);
        }
        setAvatarImageTopMargin();
    }

    // 设置语音消息bubble长度
    private void setAudioBubbleWidth(long duration) {
        // 根据语音时长设置语音bubble长度
        long currentDuration = TimeUtil.getSecondsByMilliseconds(duration);
        int maxTime = MsgViewHolderAudio.MAX_AUDIO_TIME_SECOND;
        int currentWidth = calculateBubbleWidth(currentDuration, maxTime);

        ViewGroup.LayoutParams layoutParams = bubble.getLayoutParams();
        layoutParams.width = currentWidth;
        bubble.setLayoutParams(layoutParams);
    }

    /**
     * Maps seconds to pixels along (2/π)·atan(d/10), which rises fast for short clips and flattens
     * toward maxWidth. With screenMin 1080, min is 202 and max 648; d = 10 gives atan(1) = π/4,
     * factor 0.5, width 202 + 446 × 0.5 = 425. Zero or negative durations take the minimum and
     * anything above maxTime the maximum.
     */
    private int calculateBubbleWidth(long duration, int maxTime) {
        int maxWidth = getAudioMaxEdge();
        int minWidth = getAudioMinEdge();
        int currentWidth;

        if (duration <= 0) {
            currentWidth = minWidth;
        } else if (duration > 0 && duration <= maxTime) {
            // 系数为 2/π
            currentWidth = (int) (minWidth
                    + (maxWidth - minWidth) * 0.6366197723675814 * Math.atan(duration / 10.0));
        } else {
            currentWidth = maxWidth;
        }
        if (currentWidth < minWidth) {
            currentWidth = minWidth;
        } else if (currentWidth > maxWidth) {
            currentWidth = maxWidth;
        }
        return currentWidth;
    }

    private void refreshStatus() {
        audioAttachment = (CustomAudioAttachment) message.getAttachment();
        if (audioAttachment == null) {
            return;
        }
        // Now is taken from the monotonic elapsedRealtime plus the WechatAppIds offset, so device
        // wall-clock changes do not shift the countdown.
        long current = SystemClock.elapsedRealtime() + WechatAppIds.lastLoginTime - WechatAppIds.lastSyncTime;
        // Received messages count from the message time, sent ones from the attachment's send
        // time.
        long startTime = isReceivedMessage() ? message.getTime() : audioAttachment.getSendTime();
        int destroyTime = audioAttachment.getTime();
        // Integer division drops partial seconds: time 10 with 3.7 s elapsed gives second 3 and
        // remainSeconds 7. A start in the future gives remainSeconds above time, which isPlayable
        // rejects.
        long second = (current - startTime) / 1000;
        remainSeconds = destroyTime - (int) second;
        setStatus();
    }

    /** Playable only while 0 < remainSeconds <= time and time is non-zero. */
    private boolean isPlayable() {
        int destroyTime = audioAttachment == null ? 0 : audioAttachment.getTime();
        return destroyTime != 0 && remainSeconds > 0 && remainSeconds <= destroyTime;
    }

    /**
     * Called from refreshStatus on bind and from AudioCountDownListener.onFinish, which zeroes
     * remainSeconds first so this switches to the destroyed notice.
     */
    final void setStatus() {
        // Everything that isn't playable shows the destroyed notice.
        if (isPlayable()) {
            destroyText.setVisibility(View.GONE);
            audioLayout.setVisibility(View.VISIBLE);

            MsgStatusEnum status = message.getStatus();
            AttachStatusEnum attachStatus = message.getAttachStatus();

            // No local file yet: download unless the message or its attachment has failed, in
            // which case alertButton is shown instead.
            if (TextUtils.isEmpty(audioAttachment.getPath())) {
                if (attachStatus != AttachStatusEnum.fail && status != MsgStatusEnum.fail) {
                    downloadAttachment();
                    alertButton.setVisibility(View.GONE);
                } else {
                    alertButton.setVisibility(View.VISIBLE);
                }
            }
            if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The adapter supplies the timer keyed by message uuid. One extra second lets the
            // first tick, landing just under the full length, still read remainSeconds:
            // remainSeconds 7 gives 8000 ms, and a tick at about 7990 ms shows 7s.
            CountDownTimer timer = getAdapter().getCountDownTimer(
                    message.getUuid(),
                    (remainSeconds + 1) * 1000,
                    1000,
                    new AudioCountDownListener(this)
            );

            if (isReceivedMessage()) {
                rightTime.setText(remainSeconds + "s");
                timer.start();
            } else {
                leftTime.setText(remainSeconds + "s");
                timer.start();
            }
        } else {
            destroyText.setVisibility(View.VISIBLE);
            audioLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {

        // Clicks are ignored unless the message succeeded and is still within its destroy window.
        if (message.getStatus() != MsgStatusEnum.success) {
            return;
        }
        if (!isPlayable()) {
            return;
        }

        if (audioControl == null) {
            return;
        }

        // 如果当前消息是接收到的消息且对应的附件未传输完成，则不允许点击
        if (message.getDirect() == MsgDirectionEnum.In && !(message.getAttachStatus() == AttachStatusEnum.transferred)) {
            return;
        }

        // The adapter's play event fires only when starting a different message, not when this one
        // is already playing.
        if (!isMessagePlaying(audioControl, message)) {
            getAdapter().getEventListener().onAudioPlay();
        }

        audioControl.startPlayAudioDelay(500, message, audioListener);
        audioControl.setPlayNext(true, adapter, message);
    }

    protected boolean isMessagePlaying(MessageAudioControl audioControl, IMMessage message) {
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_bar_audio;
    }

    /**
     * No base background; layoutDirection puts the direction-specific selector on the bubble
     * itself.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Bubble width bounds are 60% and, below, 18.75% of the smaller screen side, truncated: 648
     * and 202 px when that side is 1080.
     */
    public static int getAudioMaxEdge() {
        return (int) (0.60 * ScreenUtil.screenMin);
    }

    public static int getAudioMinEdge() {
        return (int) (0.1875 * ScreenUtil.screenMin);
    }
}
