/*
 * Appends each TextUnit's string to one SpannableStringBuilder and colours its range, laying the
 * unit's click span over the same range when it has a ClickableUnit; build returns the builder
 * itself, so later appends still change the returned text.
 */
package richtext.span.builder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import richtext.span.builder.unit.ClickableUnit;
import richtext.span.builder.unit.TextUnit;

/**
 * Joins TextUnits into one text, each in its colour and the clickable ones clickable.
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanBuilder append(TextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        // An empty unit adds no range and gets no spans.
        if (end > start) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps this colour off text that the next append adds.
            builder.setSpan(new ForegroundColorSpan(unit.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableUnit clickable = unit.getClickableUnit();
            if (clickable != null) {
                builder.setSpan(clickable.createSpan(unit.getText()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
