/*
 * Draws a rounded rectangle behind the text, either as an outline or as a fill, and then lets the
 * text view draw its text on top. Each setter stores one value, asks for a redraw and returns
 * this, so calls can be chained. setCornerType is another name for setStyle, and setCornerColor
 * sets the stroke colour and the fill colour together.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded rectangle: style 0 draws an outline in the stroke colour, style 1 fills
 * the rectangle with the solid colour. The setters chain.
 */
public class CornerTextView extends AppCompatTextView {

    /**
     * Only 1 gives a fill; 0 and every other value draw the outline.
     */
    private int style;
    private float cornerRadius;
    /**
     * In pixels, not dp, and used only by the outline style.
     */
    private int strokeWidth = 1;
    private int strokeColor = 0xFF999999;
    private int solidColor = 0xFF999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CornerTextView setStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    public CornerTextView setCornerType(int type) {
        return setStyle(type);
    }

    public CornerTextView setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
        return this;
    }

    public CornerTextView setStrokeWidth(int width) {
        this.strokeWidth = width;
        invalidate();
        return this;
    }

    public CornerTextView setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
        return this;
    }

    public CornerTextView setSolidColor(int color) {
        this.solidColor = color;
        invalidate();
        return this;
    }

    /**
     * Both colours are set, so one call gives the same colour whichever style is active.
     */
    public CornerTextView setCornerColor(int color) {
        this.strokeColor = color;
        return setSolidColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            // The fill covers the full bounds with no inset.
            rect.set(0, 0, getWidth(), getHeight());
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            // A stroke is centred on its path, so the rectangle is inset by half the width. For
            // example, a 4 px stroke on a 100 px wide view spans x from 2 to 98, and none of it is
            // clipped at the edges.
            float half = strokeWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Called after the shape is drawn, so the text appears on top of it.
        super.onDraw(canvas);
    }
}
