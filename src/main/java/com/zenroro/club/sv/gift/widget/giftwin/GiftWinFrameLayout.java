/*
 * Builds a lucky-win banner in code on top of TimedBannerLayout: an avatar, a text of up to two
 * lines that takes the remaining width, and the gift picture, on a left-to-right gradient pill.
 * show uses the rich text parsed from the item's messages and falls back to the plain content when
 * parsing returns null. It then slides the banner in from one screen width to the right, where it
 * stays 4000 ms. The constructor applies style 1, so setGiftBg is needed only for another style.
 */
package com.zenroro.club.sv.gift.widget.giftwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.gift.widget.TimedBannerLayout;
import com.zenroro.club.sv.room.bean.RichTextParse;

/**
 * The banner of a lucky gift win: the sender's avatar, the coloured win text and the gift
 * picture, on a background that setGiftBg picks. It hides itself 4 s after it shows.
 */
public class GiftWinFrameLayout extends TimedBannerLayout {
    private final ImageView avatarView, giftView;
    private final TextView textView;

    public GiftWinFrameLayout(Context context) {
        this(context, null);
    }

    public GiftWinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 4000);
        avatarView = addImage(36);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(dp(6), 0, dp(6), 0);
        // A zero width with weight 1 makes long text wrap and then ellipsize at two lines instead
        // of pushing the gift picture off the banner.
        banner.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        giftView = addImage(36);
        // Unlike the gift banner, this one matches the frame's width.
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setGiftBg(1);
    }

    /** Banner style: 1 is the first (orange) banner, any other the second (purple) one. */
    public void setGiftBg(int type) {
        // Each colour pair fades from its first colour at the left edge to its second at the
        // right; a new drawable is built on every call.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                type == 1 ? new int[]{0xE6FF7A00, 0x33FF7A00} : new int[]{0xE69B3CFF, 0x339B3CFF});
        bg.setCornerRadius(dp(20));
        banner.setBackground(bg);
    }

    public void show(GiftWinItem item, Runnable onHidden) {
        CharSequence text = RichTextParse.parse(getContext(), item.getMessages());
        textView.setText(text != null ? text : item.getContent());
        loadImages(avatarView, item.getAvatar(), giftView, item.getGiftImage());
        // A positive offset brings the banner in from the right edge, slowing as it reaches its
        // place.
        slideIn(getResources().getDisplayMetrics().widthPixels, new DecelerateInterpolator(), onHidden);
    }
}
