/*
 * Turns pieces of a TextView's text into links that report to a TextLinkListener. createSpan gives
 * each piece a LinkSpan holding that piece's string, and the constructor sets one shared movement
 * method on the view. That movement method finds the LinkSpan under a finger-down and reports it
 * pressed. It reports that span released on finger-up or cancel, and passes every event on to
 * LinkMovementMethod, which calls onClick. The pressed span lives in the single static instance
 * that every view given a handler shares.
 */
package lib.text.span.unit;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import lib.text.span.listener.TextLinkListener;

/**
 * Makes ColoredTexts in view links: a tap tells the listener onLinkClick with the link's text,
 * and touching a link tells onLinkPressed and, when the finger leaves, onLinkReleased.
 * The link keeps its colour; underline draws a line under it.
 */
public class LinkTextHandler {

    private final TextView view;
    private final TextLinkListener listener;
    private final boolean underline;

    public LinkTextHandler(TextView view, TextLinkListener listener, boolean underline) {
        this.view = view;
        this.listener = listener;
        this.underline = underline;
        // Without a link movement method the view passes no touches to its clickable spans; this
        // call replaces whatever movement method the view had before.
        view.setMovementMethod(PressMovementMethod.INSTANCE);
    }

    /** The span that makes text a link in the built text. */
    public ClickableSpan createSpan(final String text) {
        return new LinkSpan(text);
    }

    private class LinkSpan extends ClickableSpan {
        private final String text;

        LinkSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onLinkClick(view, text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is set here; the colour comes from the ForegroundColorSpan that
            // the builder lays on the same range.
            ds.setUnderlineText(underline);
        }

        void setPressed(boolean pressed) {
            if (listener == null) {
                return;
            }
            if (pressed) {
                listener.onLinkPressed(view);
            } else {
                listener.onLinkReleased(view);
            }
        }
    }

    /** LinkMovementMethod that also tells a link when it is touched and let go. */
    private static class PressMovementMethod extends LinkMovementMethod {
        static final PressMovementMethod INSTANCE = new PressMovementMethod();
        /**
         * Holds the link from one gesture's down until its up or cancel; it is one field for every
         * view, because INSTANCE is static.
         */
        private LinkSpan pressed;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                pressed = spanAt(widget, buffer, event);
                if (pressed != null) {
                    pressed.setPressed(true);
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressed != null) {
                pressed.setPressed(false);
                pressed = null;
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        private static LinkSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            // A touch at x 120 on a view with 16 px left padding and no scroll gives x 104; the
            // line under y and the character offset nearest 104 on that line pick the span.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            LinkSpan[] spans = buffer.getSpans(offset, offset, LinkSpan.class);
            // Where spans overlap the first one returned is used; with none, null skips the press
            // callbacks.
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
