package richtext.span.builder.unit;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import richtext.span.builder.listener.SpanClickListener;

/**
 * Makes a TextUnit clickable in textView: a tap on it tells the listener onLinkClick with the
 * unit's text, a long press on the text onLongClick. The unit keeps its colour; underline draws a
 * line under it.
 */
public class ClickableUnit {

    private final TextView textView;
    private final SpanClickListener listener;
    private final boolean underline;
    private boolean longPressed;

    public ClickableUnit(TextView textView, SpanClickListener listener) {
        this(textView, listener, false);
    }

    public ClickableUnit(TextView textView, SpanClickListener listener, boolean underline) {
        this.textView = textView;
        this.listener = listener;
        this.underline = underline;
        textView.setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressed = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP && longPressed) {
                    longPressed = false;
                    return true;
                }
                return super.onTouchEvent(widget, buffer, event);
            }
        });
        textView.setOnLongClickListener(v -> {
            longPressed = true;
            if (this.listener != null) {
                this.listener.onLongClick(this.textView);
            }
            return true;
        });
    }

    /** The span that makes text clickable in the built text. */
    public ClickableSpan createSpan(final String text) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onLinkClick(textView, text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(underline);
            }
        };
    }
}
