/*
 * Builds one gift banner in code on top of TimedBannerLayout: a rounded translucent pill holding
 * the avatar, two text lines, the gift picture and an outlined count. show fills the banner from a
 * GiftItem, sets the starting count and slides it in from one screen width to the left. addCount
 * updates the count, pulses it and restarts the 3000 ms hide timer. GiftAnimationQueue calls show
 * only on a banner that is not showing, and addCount only for an item with the same sender and
 * gift.
 */
package com.zenroro.club.sv.gift.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One gift banner: sender avatar, nickname, what was sent, the gift picture and the combo count.
 * It slides in, stays while combos keep coming, and hides itself 3 s after the last one.
 */
public class GiftFrameLayout extends TimedBannerLayout {
    private final ImageView avatarView, giftView;
    private final TextView nicknameView, contentView;
    private final StrokeTextView countView;
    private GiftItem gift;
    /**
     * The number shown after "x"; it means something only while the banner is showing.
     */
    private int count;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        // 3000 ms is how long the banner stays after the last show or addCount.
        super(context, attrs, 3000);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(20));
        banner.setBackground(bg);
        avatarView = addImage(36);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(6), 0, dp(6), 0);
        nicknameView = new TextView(context);
        nicknameView.setTextColor(Color.WHITE);
        nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        nicknameView.setSingleLine(true);
        contentView = new TextView(context);
        contentView.setTextColor(0xFFFFD34F);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        contentView.setSingleLine(true);
        texts.addView(nicknameView);
        texts.addView(contentView);
        banner.addView(texts);

        giftView = addImage(40);
        countView = new StrokeTextView(context);
        countView.setTextColor(0xFFFFD34F);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        countView.setPadding(dp(4), 0, 0, 0);
        banner.addView(countView);
        // The banner wraps its content and sits at the start edge, so the slide from minus one
        // screen width begins fully off screen.
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /** The gift on show, or null while the banner is free. */
    public GiftItem getGift() {
        // gift is not cleared on hide, so this check is what makes a free banner report null;
        // sameGift(null) is false, so the queue never merges into a hidden banner.
        return isShowing() ? gift : null;
    }

    public void show(GiftItem item, Runnable onHidden) {
        gift = item;
        // A positive hitCount is a running combo total and is used as is; otherwise the count
        // starts from giftNum. For example, hitCount 0 with giftNum 5 shows "x5".
        count = item.getHitCount() > 0 ? item.getHitCount() : item.getGiftNum();
        nicknameView.setText(item.getNickname());
        contentView.setText(item.getContent());
        countView.setText("x" + count);
        loadImages(avatarView, item.getAvatar(), giftView, item.getGiftImage());
        // The overshoot interpolator carries the banner a little past its resting place before it
        // settles at 0.
        slideIn(-getResources().getDisplayMetrics().widthPixels, new OvershootInterpolator(), onHidden);
    }

    /** A combo of the gift on show: its count grows and the banner stays another 3 s. */
    public void addCount(GiftItem item) {
        // With count 5, an item with hitCount 0 and giftNum 2 gives 7; an item with hitCount 9
        // gives 9 whatever the count was.
        count = item.getHitCount() > 0 ? item.getHitCount() : count + item.getGiftNum();
        countView.setText("x" + count);
        // Two separate 200 ms animators scale the count from 1.6 times its size back to normal, so
        // each combo pulses.
        ObjectAnimator.ofFloat(countView, "scaleX", 1.6f, 1f).setDuration(200).start();
        ObjectAnimator.ofFloat(countView, "scaleY", 1.6f, 1f).setDuration(200).start();
        // Without this restart the banner would hide 3 s after it first showed, even while combos
        // were still arriving.
        restartTimer();
    }
}
