package com.zenroro.club.sv.gift.widget.giftwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenroro.club.sv.gift.widget.AnimatorSetUtil;
import com.zenroro.club.sv.room.bean.RichTextParse;
import com.zy.tianwo.chat.R;

/**
 * The banner of a lucky gift win: the sender's avatar, the coloured win text and the gift
 * picture, on a background that setGiftBg picks. It hides itself 4 s after it shows.
 */
public class GiftWinFrameLayout extends FrameLayout {
    static final long SHOW_MS = 4000;

    private LinearLayout banner;
    private ImageView avatarView, giftView;
    private TextView textView;
    private GiftWinItem item;
    private Runnable onHidden;
    private final Runnable hideTask = this::hide;

    public GiftWinFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftWinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(dp(2), dp(2), dp(8), dp(2));
        avatarView = new ImageView(context);
        banner.addView(avatarView, new LinearLayout.LayoutParams(dp(36), dp(36)));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(dp(6), 0, dp(6), 0);
        banner.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        giftView = new ImageView(context);
        banner.addView(giftView, new LinearLayout.LayoutParams(dp(36), dp(36)));
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setGiftBg(1);
        setVisibility(INVISIBLE);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Banner style: 1 is the first (orange) banner, any other the second (purple) one. */
    public void setGiftBg(int type) {
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                type == 1 ? new int[]{0xE6FF7A00, 0x33FF7A00} : new int[]{0xE69B3CFF, 0x339B3CFF});
        bg.setCornerRadius(dp(20));
        banner.setBackground(bg);
    }

    public boolean isShowing() {
        return item != null;
    }

    public void show(GiftWinItem item, Runnable onHidden) {
        this.item = item;
        this.onHidden = onHidden;
        CharSequence text = RichTextParse.parse(getContext(), item.getMessages());
        textView.setText(text != null ? text : item.getContent());
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.default_newblogfaceico)
                .transform(new CircleCrop()).into(avatarView);
        Glide.with(getContext()).load(item.getGiftImage()).into(giftView);
        setVisibility(VISIBLE);
        AnimatorSetUtil.translateX(banner, getResources().getDisplayMetrics().widthPixels, 0f, 400, new DecelerateInterpolator()).start();
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MS);
    }

    void hide() {
        removeCallbacks(hideTask);
        item = null;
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
        item = null;
        setVisibility(INVISIBLE);
    }
}
