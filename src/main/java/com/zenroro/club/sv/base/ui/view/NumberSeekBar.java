/*
 * Draws a "progress/max" label that follows the thumb of a standard seek bar, in a band kept free
 * above the track. The label's font size sets the band's height: applyPadding adds the text height
 * and the two vertical margins to the view's top padding, and it runs again whenever the size or
 * margins change. onDraw places the label from the current progress, then clamps it so it stays
 * inside the view's width, less the left and right margins. Turning touch off makes the view
 * ignore input, so only code can move it.
 */
package com.zenroro.club.sv.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that writes "progress/max" above its thumb. The text sits in a band above the bar
 * (the bar is padded down by the text height); touch can be turned off.
 */
public class NumberSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean canTouch = true;
    /**
     * Extra pixel shift for the label; it is applied after the thumb position is found, but before
     * the left and right clamp.
     */
    private int imageOffsetX;
    private int imageOffsetY;
    /**
     * The top and bottom margins feed the top padding in applyPadding. The left and right margins
     * only narrow the range the label is clamped to in onDraw.
     */
    private int padLeft, padTop, padRight, padBottom;

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        // Ten sp turned into pixels, since Paint text sizes are in pixels; setTextSize below takes
        // raw pixels too.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        applyPadding();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        applyPadding();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Padding around the text band above the bar. */
    public void setMyPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        applyPadding();
    }

    /** Moves the text from its place above the thumb by x and y pixels. */
    public void setImagePadding(int x, int y) {
        imageOffsetX = x;
        imageOffsetY = y;
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    private void applyPadding() {
        // Text height from ascent to descent. For example, ascent -28 and descent 7 give a band of
        // 35 pixels, plus padTop and padBottom.
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        // Only the top padding is replaced; left, right and bottom keep their current values. This
        // pushes the track down below the label band.
        setPadding(getPaddingLeft(), padTop + textHeight + padBottom, getPaddingRight(), getPaddingBottom());
        requestLayout();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off this returns false before super is called, so the bar neither moves
        // nor consumes the gesture.
        return canTouch && super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // A zero max gives fraction 0, which avoids dividing by zero.
        float fraction = max > 0 ? getProgress() / (float) max : 0f;
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 300 with 20 px padding on each side gives a 260 px track; progress 30 of
        // 100 puts x at 20 + 78 = 98.
        float x = getPaddingLeft() + trackWidth * fraction + imageOffsetX;
        String text = getProgress() + "/" + max;
        float half = textPaint.measureText(text) / 2f;
        // Keeps the centred text inside the view. With a 50 px wide label (half is 25), progress 0
        // would give x = 20, which is raised to 25 + padLeft.
        x = Math.max(half + padLeft, Math.min(getWidth() - half - padRight, x));
        // Subtracting the negative ascent puts the top of the glyphs at padTop, so the text fills
        // the band reserved by applyPadding.
        float baseline = padTop - textPaint.ascent() + imageOffsetY;
        canvas.drawText(text, x, baseline, textPaint);
    }
}
