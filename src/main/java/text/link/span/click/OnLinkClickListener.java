package text.link.span.click;

import richtext.span.builder.listener.SpanClickListener;

/**
 * Listener of mention and name links in rich texts; it hears what SpanClickListener tells.
 */
public interface OnLinkClickListener extends SpanClickListener {
}
