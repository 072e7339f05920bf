package lib.text.span.listener;

import android.widget.TextView;

/**
 * Taps on the links of a coloured text: the tap with the link's text, and the press and release
 * of a link (to show it pressed).
 */
public interface TextLinkListener {
    void onLinkClick(TextView view, String link);

    void onLinkPressed(TextView view);

    void onLinkReleased(TextView view);
}
