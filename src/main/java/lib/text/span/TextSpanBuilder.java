/*
 * Appends each ColoredText's string to one SpannableStringBuilder and colours its range, laying
 * the piece's link span over the same range when it has a LinkTextHandler; build returns the
 * builder itself, so appends made afterwards still change the text it returned.
 */
package lib.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import lib.text.span.unit.ColoredText;
import lib.text.span.unit.LinkTextHandler;

/**
 * Joins ColoredTexts into one text, each in its colour and those with a handler as links.
 */
public class TextSpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public TextSpanBuilder append(ColoredText text) {
        int start = builder.length();
        builder.append(text.getText());
        int end = builder.length();
        // An empty piece adds no range, so no zero-length span is ever set for it.
        if (end > start) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text added by the next append does not pick up this
            // colour.
            builder.setSpan(new ForegroundColorSpan(text.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            LinkTextHandler handler = text.getHandler();
            if (handler != null) {
                builder.setSpan(handler.createSpan(text.getText()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
