package com.zenroro.club.sv.gift.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zy.tianwo.chat.R;

/**
 * One gift banner: sender avatar, nickname, what was sent, the gift picture and the combo count.
 * It slides in, stays while combos keep coming, and hides itself 3 s after the last one.
 */
public class GiftFrameLayout extends FrameLayout {
    static final long SHOW_MS = 3000;

    private LinearLayout banner;
    private ImageView avatarView, giftView;
    private TextView nicknameView, contentView;
    private StrokeTextView countView;
    private GiftItem gift;
    private int count;
    private Runnable onHidden;
    private final Runnable hideTask = this::hide;

    public GiftFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(20));
        banner.setBackground(bg);
        banner.setPadding(dp(2), dp(2), dp(8), dp(2));

        avatarView = new ImageView(context);
        banner.addView(avatarView, new LinearLayout.LayoutParams(dp(36), dp(36)));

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
        banner.addView(texts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        giftView = new ImageView(context);
        banner.addView(giftView, new LinearLayout.LayoutParams(dp(40), dp(40)));

        countView = new StrokeTextView(context);
        countView.setTextColor(0xFFFFD34F);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        countView.setPadding(dp(4), 0, 0, 0);
        banner.addView(countView);

        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        setVisibility(INVISIBLE);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isShowing() {
        return gift != null;
    }

    public GiftItem getGift() {
        return gift;
    }

    /** Shows item; onHidden runs once the banner has hidden again. */
    public void show(GiftItem item, Runnable onHidden) {
        this.gift = item;
        this.onHidden = onHidden;
        this.count = item.getHitCount() > 0 ? item.getHitCount() : item.getGiftNum();
        nicknameView.setText(item.getNickname());
        contentView.setText(item.getContent());
        countView.setText("x" + count);
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.default_newblogfaceico)
                .transform(new CircleCrop()).into(avatarView);
        Glide.with(getContext()).load(item.getGiftImage()).into(giftView);
        setVisibility(VISIBLE);
        AnimatorSetUtil.translateX(banner, -getResources().getDisplayMetrics().widthPixels, 0f, 350, new OvershootInterpolator()).start();
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MS);
    }

    /** A combo of the gift on show: its count grows and the banner stays another 3 s. */
    public void addCount(GiftItem item) {
        count = item.getHitCount() > 0 ? item.getHitCount() : count + item.getGiftNum();
        countView.setText("x" + count);
        ObjectAnimator.ofFloat(countView, "scaleX", 1.6f, 1f).setDuration(200).start();
        ObjectAnimator.ofFloat(countView, "scaleY", 1.6f, 1f).setDuration(200).start();
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MS);
    }

    public int getCount() {
        return count;
    }

    void hide() {
        removeCallbacks(hideTask);
        gift = null;
        setVisibility(INVISIBLE);
        Runnable done = onHidden;
        onHidden = null;
        if (done != null) {
            done.run();
        }
    }

    public void release() {
        removeCallbacks(hideTask);
        onHidden = null;
        gift = null;
        setVisibility(INVISIBLE);
    }
}
