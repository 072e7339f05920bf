package richtext.span.builder.listener;

import android.widget.TextView;

/**
 * Taps on a text whose units are clickable: on a clickable unit (with the unit's text), on the
 * rest of the text, and long presses.
 */
public interface SpanClickListener {
    void onClick(TextView textView);

    void onLinkClick(TextView textView, String text);

    void onLongClick(TextView textView);
}
