/*
 * Caps the width that the LinearLayout measures with at maxWidth, which is unlimited by default,
 * and lets callers change the left margin of the first child.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row that holds a message's text: its width is capped at a maximum, and its first child can be
 * indented from the left.
 */
public class CustomTextViewLayout extends LinearLayout {

    /**
     * MAX_VALUE means no cap; onMeasure also ignores zero and negative values.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public CustomTextViewLayout(Context context) {
        this(context, null);
    }

    public CustomTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setLeftMargin(int left) {
        // With no children there is nothing to indent.
        if (getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        ViewGroup.LayoutParams params = first.getLayoutParams();
        // Layout is requested only when the margin really changes, and only when the params
        // support margins.
        if (params instanceof MarginLayoutParams && ((MarginLayoutParams) params).leftMargin != left) {
            ((MarginLayoutParams) params).leftMargin = left;
            first.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && maxWidth < Integer.MAX_VALUE) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // An unspecified width, or one larger than the cap, is replaced by the cap. With a cap
            // of 600, AT_MOST 1080 becomes AT_MOST 600, EXACTLY 1080 becomes EXACTLY 600,
            // UNSPECIFIED becomes AT_MOST 600, and AT_MOST 400 is left as it is.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
