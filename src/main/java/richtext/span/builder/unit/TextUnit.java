package richtext.span.builder.unit;

/**
 * A piece of text in one colour; with a ClickableUnit it reacts to taps.
 */
public class TextUnit {

    final String text;
    final int color;
    ClickableUnit clickableUnit;

    public TextUnit(String text, int color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }

    public void setClickableUnit(ClickableUnit clickableUnit) {
        this.clickableUnit = clickableUnit;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public ClickableUnit getClickableUnit() {
        return clickableUnit;
    }
}
