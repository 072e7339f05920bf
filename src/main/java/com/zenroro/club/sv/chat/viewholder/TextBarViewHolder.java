/*
 * Shows a burn-after-reading text message. bindContentView first lays out the row for its
 * direction, then works out the seconds left from the send time. It then shows either the text
 * with a running countdown or a destroyed placeholder. The countdown timer comes from the adapter,
 * keyed by message uuid, and CountDownListener writes each tick into a time label and calls
 * showCountdown(0) when the timer ends. The time labels and the attachment are package-private so
 * that listener can reach them.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.chat.attachment.TextAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

/**
 * 阅后即焚的文本消息
 */
public class TextBarViewHolder extends MsgViewHolderBase {
    private RelativeLayout barLayout;
    private TextView bodyText;
    private TextView destroyText;
    TextView leftTimeText, rightTimeText;
    TextAttachment attachment;

    private void layoutDirection() {
        // Received rows show the right-hand time label and sent rows the left-hand one;
        // CountDownListener.onTick writes to the same side, so the two must stay in step.
        if (isReceivedMessage()) {
            leftTimeText.setVisibility(View.GONE);
            rightTimeText.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) bodyText.getLayoutParams()).leftMargin = 0;
            bodyText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            bodyText.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_left);
        } else {
            leftTimeText.setVisibility(View.VISIBLE);
            rightTimeText.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) bodyText.getLayoutParams()).leftMargin = ScreenUtil.dip2px(12);
            bodyText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bodyText.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_right);

        }
        setAvatarImageTopMargin();
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        startCountdown();
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_bar_text;
    }

    @Override
    protected void inflateContentView() {
        barLayout = (RelativeLayout) findView(R.id.nim_message_item_bar_text_layout);
        bodyText = (TextView) findView(R.id.nim_message_item_bar_text_body);
        destroyText = (TextView) findView(R.id.nim_message_item_bar_text_destory);
        leftTimeText = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTimeText = (TextView) findView(R.id.nim_message_item_bar_right_time);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    private void startCountdown() {
        // Stores the attachment first, because showCountdown and CountDownListener both read this
        // field.
        attachment = (TextAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        long sendTime;
        // Received messages count from the message time; sent ones count from the send time kept
        // in the attachment.
        if (isReceivedMessage()) {
            sendTime = message.getTime();
        } else {
            sendTime = attachment.getSendTime();
        }
        // All terms are in milliseconds: elapsedRealtime is shifted by the stored login time minus
        // the sync time, so the result can be compared with sendTime below.
        long now = SystemClock.elapsedRealtime() + WechatAppIds.lastLoginTime - WechatAppIds.lastSyncTime;
        // Whole elapsed seconds are subtracted from the allowed seconds: with a time of 10 and
        // 3500 ms elapsed, (int) 3.5 is 3, so leftTime is 7.
        int leftTime = attachment.getTime() - (int) ((now - sendTime) / 1000);
        showCountdown(leftTime);
    }

    final void showCountdown(final int leftTime) {
        int time = attachment == null ? 0 : attachment.getTime();

        // An unset time, an expired countdown, or a leftTime above the limit all show the
        // destroyed placeholder and start no timer. The last case happens when now is before
        // sendTime: 2000 ms early with a time of 10 gives 12, which is above 10.
        if (time == 0 || leftTime <= 0 || leftTime > time) {
            destroyText.setVisibility(View.VISIBLE);
            barLayout.setVisibility(View.GONE);
            return;
        }

        destroyText.setVisibility(View.GONE);
        barLayout.setVisibility(View.VISIBLE);

        int textColor = isReceivedMessage() ? Color.BLACK : Color.WHITE;
        bodyText.setTextColor(textColor);
        bodyText.setOnClickListener(new ItemClickListener(this));
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyText, attachment.getContent(), ImageSpan.ALIGN_BOTTOM);
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        bodyText.setOnLongClickListener(longClickListener);

        // The timer runs one second past leftTime, so 7 seconds left becomes 8000 ms, ticking
        // every 1000 ms.
        CountDownTimer timer = getAdapter().getCountDownTimer(message.getUuid(), (leftTime + 1) * 1000, 1000L, new CountDownListener(this));
        if (isReceivedMessage()) {
            rightTimeText.setText(leftTime + "s");
            timer.start();
        } else {
            leftTimeText.setText(leftTime + "s");
            timer.start();
        }
    }
}
