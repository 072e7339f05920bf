/*
 * TextView that scrolls its own content horizontally, advancing scrollX by 5 px on each draw. When
 * the scroll reaches the width of the widest line, it takes the next message from the parent
 * MarqueeSendGiftLayout's queue and restarts one view width to the right. With nothing queued,
 * reset sets stopped, after which every draw leaves the scroll unchanged. setParentLayout must be
 * called before the first pass ends, because getNewText reads parentLayout.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenroro.club.sv.room.bean.MarqueeMessage;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RichTextParse;

import java.util.List;

public class MarqueeText extends TextView {
    private Context context;
    public MarqueeText(final Context context) {
        super(context);
        this.context = context;
    }
    public MarqueeText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public MarqueeText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    private MarqueeSendGiftLayout parentLayout;
    private boolean stopped = false;

    /**
     * Called from onDraw; the postInvalidate at the end requests another draw, so the scroll
     * continues frame by frame until stopped.
     */
    private void scrollStep() {
        if (stopped) return;
        // Example: with text 400 px wide and a view 300 px wide, each later pass climbs from −300
        // to 400 in steps of 5, which takes 140 frames.
        if (getScrollX() >= getTextWidth()) {
            // text end
            if (!getNewText()) {
                reset();
            }
            // This runs even after reset, leaving the content just past the right edge.
            scrollTo(-getWidth(), 0);
            scrollOffset = -getWidth();
        } else {
            scrollOffset += 5;
            scrollTo(scrollOffset, 0);
        }
        postInvalidate();
    }

    private boolean getNewText() {
        final MarqueeMessage marqueeMessage = parentLayout.getHead();
        if (marqueeMessage == null) return false;
        List<RichMessage> list = marqueeMessage.getRichText();
        SpannableStringBuilder sb = RichTextParse.parse(context, list);
        // A null parse result leaves the old text in place while still returning true, so the old
        // text scrolls again.
        if (sb != null) {
            setText(sb);
        }
        return true;
    }

    private int getTextHeight() {
        return getLineHeight() * getLineCount();
    }

    private int getTextWidth() {
        final Paint p = getPaint();
        final float width;
        // With several lines, the line with the most characters is picked and only that line is
        // measured in pixels; lines are split on newline characters only.
        if (getLineCount() > 1) {
            // multi-line text
            final String[] lines = getText().toString().split("\n");
            int index = 0;
            int maxLetterCount = 0;
            for (int n = 0; n < lines.length; n++) {
                if (lines[n].length() > maxLetterCount) {
                    maxLetterCount = lines[n].length();
                    index = n;
                }
            }
            width = p.measureText(lines[index]);
        } else {
            // single-line text
            width = p.measureText(getText().toString());
        }
        return (int) width;
    }
    private int scrollOffset;
    /**
     * Nothing in this class clears stopped, so after reset scrollStep returns at once on every
     * later draw.
     */
    public void reset() {
        scrollOffset = 0;
        stopped = true;
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        // The offset is updated before super.onDraw, so each frame draws the new position.
        scrollStep();
        super.onDraw(canvas);
    }
    public void setParentLayout(final MarqueeSendGiftLayout parentLayout) {
        this.parentLayout = parentLayout;
    }
    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }
}
