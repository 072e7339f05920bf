/*
 * Displays a self-destructing image message in the chat list. Each bind lays out overlays for the
 * message direction, computes the seconds left since the start time, shows either a viewable
 * placeholder with an adapter-owned countdown or a destroyed state, and then updates the transfer
 * progress display. Clicking a viewable message opens ImageWatchDialog with the remaining seconds,
 * which ImageCountDownListener keeps current. That listener reads and writes the package-private
 * fields.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.chat.attachment.CustomFileAttachment;
import com.zenroro.club.sv.dialog2.ImageWatchDialog;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.zy.tianwo.chat.R;

public class ImageViewHolder extends MsgViewHolderBase {
    private ImageView recoverImage;
    /**
     * Package-private fields shared with ImageCountDownListener; imageAttachment is reassigned on
     * every bind.
     */
    CustomFileAttachment imageAttachment;
    int remainSeconds;
    TextView leftTime;
    TextView rightTime;

    private RelativeLayout lookLayout;
    private RelativeLayout destroyLayout;
    private FrameLayout contentLayout;
    private MsgThumbImageView destroyImage;
    protected View progressCover;
    private TextView progressText;
    protected MsgThumbImageView thumbImage;

    @Override
    protected void inflateContentView() {
        thumbImage = (MsgThumbImageView) view.findViewById(R.id.nim_message_item_bar_image);
        recoverImage = (ImageView) view.findViewById(R.id.nim_message_item_bar_image_recover);
        lookLayout = (RelativeLayout) view.findViewById(R.id.nim_message_item_bar_image_look);
        destroyLayout = (RelativeLayout) view.findViewById(R.id.nim_message_item_bar_image_destory_layout);
        contentLayout = (FrameLayout) findView(R.id.nim_message_item_bar_image_content_layout);
        // progressBar is declared in the base class and is rebound here to this layout's thumbnail
        // progress bar.
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = (TextView) view.findViewById(R.id.message_item_thumb_progress_text);
        destroyImage = (MsgThumbImageView) findView(R.id.nim_message_item_bar_image_destory);
        leftTime = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTime = (TextView) findView(R.id.nim_message_item_bar_right_time);
    }

    @Override
    protected void bindContentView() {
        imageAttachment = (CustomFileAttachment) message.getAttachment();
        // layoutByDirection must run first so setStatus, called from refreshProgress, can fill or
        // hide the direction-specific labels it made visible.
        layoutByDirection();
        refreshProgress();
    }

    /**
     * Received messages keep the content flush left with the receiver recovery image and shift the
     * look and destroyed overlays 10dp right; sent ones use a 12dp content margin, the sender
     * image and a 10dp shift left.
     */
    private void layoutByDirection() {
        if (isReceivedMessage()) {
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.leftMargin = 0;
            recoverImage.setImageResource(R.drawable.im_image_receiver);
            FrameLayout.LayoutParams lookParams = (FrameLayout.LayoutParams) lookLayout.getLayoutParams();
            lookParams.leftMargin = ScreenUtil.dip2px(10);
            FrameLayout.LayoutParams destroyParams = (FrameLayout.LayoutParams) destroyLayout.getLayoutParams();
            destroyParams.leftMargin = ScreenUtil.dip2px(10);
        } else {
            leftTime.setVisibility(View.VISIBLE);
            rightTime.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.leftMargin = ScreenUtil.dip2px(12);
            recoverImage.setImageResource(R.drawable.im_image_sender);
            FrameLayout.LayoutParams lookParams = (FrameLayout.LayoutParams) lookLayout.getLayoutParams();
            lookParams.leftMargin = -ScreenUtil.dip2px(10);
            FrameLayout.LayoutParams destroyParams = (FrameLayout.LayoutParams) destroyLayout.getLayoutParams();
            destroyParams.leftMargin = -ScreenUtil.dip2px(10);
        }
        setAvatarImageTopMargin();
    }

    /**
     * Same window as the audio holder: with time 10, remainSeconds 1 to 10 are viewable, while 0,
     * negative or 11 are not; time 0 or a missing attachment never is.
     */
    private boolean isViewable() {
        int destroyTime = imageAttachment == null ? 0 : imageAttachment.getTime();
        return destroyTime != 0 && remainSeconds > 0 && remainSeconds <= destroyTime;
    }

    /**
     * Called from refreshProgress on bind and from ImageCountDownListener.onFinish after it zeroes
     * remainSeconds.
     */
    final void setStatus() {
        if (isViewable()) {
            // 展示可查看状态
            destroyImage.setVisibility(View.GONE);
            destroyLayout.setVisibility(View.GONE);
            lookLayout.setVisibility(View.VISIBLE);

            loadThumb();

            // 启动倒计时器
            CountDownTimer timer = getAdapter().getCountDownTimer(message.getUuid(), (remainSeconds + 1) * 1000, 1000, new ImageCountDownListener(this));
            // Starting label on the visible side; both branches start the adapter's uuid-keyed
            // timer, whose extra second lets the first tick still show remainSeconds.
            if (isReceivedMessage()) {
                rightTime.setText(remainSeconds + "s");
                timer.start();
            } else {
                leftTime.setText(remainSeconds + "s");
                timer.start();
            }
        } else {
            destroyImage.setVisibility(View.VISIBLE);
            destroyLayout.setVisibility(View.VISIBLE);
            lookLayout.setVisibility(View.GONE);
            // Both countdown labels are hidden here, overriding what layoutByDirection made
            // visible.
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.GONE);
            // The local file is deleted on every non-viewable bind as well as when the countdown
            // ends.
            if (imageAttachment != null && imageAttachment.getPath() != null) {
                AttachmentStore.delete(imageAttachment.getPath());
            }
        }
    }

    @Override
    protected void onItemClick() {
        // Clicks do nothing unless the message succeeded and is still within its view window.
        if (message.getStatus() != MsgStatusEnum.success) {
            return;
        }
        if (!isViewable()) {
            return;
        }
        new ImageWatchDialog(context, message, remainSeconds).show();
    }

    /**
     * Requests a download when no local file exists and the attachment is transferred or default;
     * the thumbnail itself is always a fixed placeholder drawable, cross-faded in, never the
     * image.
     */
    private void loadThumb() {
        if (TextUtils.isEmpty(imageAttachment.getPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        ImageLoader.with(context).load(R.drawable.im_bar_picture_original).transition(DrawableTransitionOptions.withCrossFade()).into(thumbImage);
    }

    private void refreshProgress() {
        if (imageAttachment == null) {
            return;
        }
        // Now is taken from the monotonic elapsedRealtime plus the WechatAppIds offset. Elapsed
        // time is truncated to whole seconds; a future start makes remainSeconds exceed the time,
        // so the item shows as destroyed.
        long current = SystemClock.elapsedRealtime() + WechatAppIds.lastLoginTime - WechatAppIds.lastSyncTime;
        long startTime = isReceivedMessage() ? message.getTime() : imageAttachment.getSendTime();
        int destroyTime = imageAttachment.getTime();
        long second = (current - startTime) / 1000;
        remainSeconds = destroyTime - (int) second;
        // Visibility is settled before the progress overlay is updated.
        setStatus();
        // progress bar
        if (message.getStatus() == MsgStatusEnum.sending
                || message.getAttachStatus() == AttachStatusEnum.transferring) {
            // The cover and bar show while sending or transferring.
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
        }
        // Percentage text comes from the adapter's tracked progress for this message.
        progressText.setText(StringUtil.getPercentString(getAdapter().getProgress(message)));
        // Read receipts are hidden on every bind of this holder.
        readReceiptTextView.setVisibility(View.GONE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_bar_image;
    }

    /**
     * No base background; the image and its overlays provide the visuals.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
