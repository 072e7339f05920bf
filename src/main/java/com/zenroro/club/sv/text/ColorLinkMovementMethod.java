/*
 * On a touch down over a clickable span, it lays a background span in the pressed colour over that
 * link's range, selects the range and keeps the span in pressedSpan. An up or a cancel removes
 * both. Only an up then clicks whichever link lies under the release point. Touches that start
 * away from every link fall through to LinkMovementMethod.
 */
package com.zenroro.club.sv.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that paints the pressed link's background in the given colour until the touch
 * ends, and clicks the link when the touch is released on it.
 */
public class ColorLinkMovementMethod extends LinkMovementMethod {
    private final int pressedColor;
    /**
     * Non-null only between a down that hit a link and the next up or cancel, so each instance
     * highlights at most one link at a time.
     */
    private BackgroundColorSpan pressedSpan;

    public ColorLinkMovementMethod(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                pressedSpan = new BackgroundColorSpan(pressedColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(link), buffer.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Read before clearPressed nulls the field, so an up that follows a down away from
            // every link is left to the superclass.
            boolean pressed = pressedSpan != null;
            clearPressed(buffer);
            if (pressed) {
                ClickableSpan link = findLink(widget, buffer, event);
                // The link under the release point is clicked, which need not be the one pressed.
                // Releasing away from every link clicks nothing, and a cancel never clicks.
                if (action == MotionEvent.ACTION_UP && link != null) {
                    link.onClick(widget);
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void clearPressed(Spannable buffer) {
        if (pressedSpan != null) {
            buffer.removeSpan(pressedSpan);
            pressedSpan = null;
        }
        Selection.removeSelection(buffer);
    }

    private ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        // Moves touch coordinates into layout space by removing padding and adding scroll, e.g. x
        // 120 with left padding 10 and scroll 30 gives 140.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap at the offset, only the first one returned is used.
        return links.length > 0 ? links[0] : null;
    }
}
