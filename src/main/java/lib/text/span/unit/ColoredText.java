package lib.text.span.unit;

/**
 * A piece of text in one colour; with a LinkTextHandler it is a link.
 */
public class ColoredText {

    private final String text;
    private final int color;
    private LinkTextHandler handler;

    public ColoredText(String text, int color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }

    public void setHandler(LinkTextHandler handler) {
        this.handler = handler;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public LinkTextHandler getHandler() {
        return handler;
    }
}
