/*
 * Builds one list row in code rather than from a layout file. Along a vertically centred
 * horizontal line it places a weighted title that takes the spare width, then a red tip badge, a
 * grey right text and a right image, in that order. The tip and the right text start hidden and
 * appear only through their setters. The title comes from android:text in XML or from
 * setTextTitle.
 */
package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings or "me" list: a title on the left (android:text), and on the right a
 * tip, a text, and an image (an arrow, or a switch that reports its taps).
 */
public class MyItemLayout extends LinearLayout {

    private final TextView titleView;
    private final TextView tipsView;
    private final TextView rightTextView;
    private final ImageView rightImage;

    public MyItemLayout(Context context) {
        this(context, null);
    }

    public MyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp converted by density; at density 2 the side padding is 30 px and the
        // minimum height 100 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight((int) (50 * density));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the title take whatever width the right-hand views leave,
        // which pushes those views to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tipsView = new TextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tipsView.setTextColor(0xFFFFFFFF);
        tipsView.setGravity(Gravity.CENTER);
        GradientDrawable tipBackground = new GradientDrawable();
        tipBackground.setColor(0xFFFF4A4A);
        // A 10dp corner radius on a badge of at least 8 by 8dp makes an empty tip a round dot.
        tipBackground.setCornerRadius(10 * density);
        tipsView.setBackground(tipBackground);
        tipsView.setMinWidth((int) (8 * density));
        tipsView.setMinHeight((int) (8 * density));
        tipsView.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.rightMargin = (int) (6 * density);
        addView(tipsView, tipParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightTextView.setTextColor(0xFF999999);
        rightTextView.setVisibility(GONE);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightImage = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = (int) (6 * density);
        addView(rightImage, imageParams);

        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute; the array is recycled
            // once the value is read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                titleView.setText(title);
            }
        }
    }

    public void setTextTitle(String title) {
        titleView.setText(title);
    }

    public void setTextRightContent(String content) {
        rightTextView.setText(content);
        // Null or empty content hides the text so it takes no space in the row.
        rightTextView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public void setRightImg(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
    }

    public void setRightImgClick(View.OnClickListener listener) {
        // The listener goes on the image only, so taps elsewhere on the row do not reach it.
        rightImage.setOnClickListener(listener);
    }

    /** Type 0 hides the tip; another type shows the tip text, or a red dot when it has none. */
    public void setRightTips(int type, String tip) {
        if (type == 0) {
            tipsView.setVisibility(GONE);
            return;
        }
        tipsView.setText(TextUtils.isEmpty(tip) ? "" : tip);
        // With no tip text the padding is zero and the badge shrinks to its 8dp minimum; with text
        // it gets 6dp on each side.
        int pad = TextUtils.isEmpty(tip) ? 0 : (int) (6 * getResources().getDisplayMetrics().density);
        tipsView.setPadding(pad, 0, pad, 0);
        tipsView.setVisibility(VISIBLE);
    }
}
