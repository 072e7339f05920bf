package chat.base.adapter.listener;

import android.widget.TextView;

import richtext.span.builder.listener.SpanClickListener;

/**
 * Taps in a room's message list: a tapped name or action span (the TextView's tags tell which),
 * a long press on a name (to mention it), and a tap on plain message text.
 */
public interface OnMsgClickListener extends SpanClickListener {

    void onMessageClick(TextView view);

    void onNicknameClick(TextView view);

    void onMessageTextClick(TextView view, String text);

    @Override
    default void onLinkClick(TextView textView, String text) {
        onMessageClick(textView);
    }

    @Override
    default void onLongClick(TextView textView) {
        onNicknameClick(textView);
    }

    @Override
    default void onClick(TextView textView) {
        onMessageTextClick(textView, textView.getText().toString());
    }
}
