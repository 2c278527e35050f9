package Dictionary;

import javax.microedition.lcdui.Font;

/**
 * One painted row: the text in its font, drawn margin pixels from the left, taking spacing pixels
 * of height.
 */
public final class TextLine {
    private Font font;
    private int margin;
    private int spacing;
    private String text;

    public TextLine(Font font, int margin, int spacing, String text) {
        this.font = font;
        this.margin = margin;
        this.spacing = spacing;
        this.text = text;
    }

    public final Font getFont() {
        return font;
    }

    public final int getMargin() {
        return margin;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final String getText() {
        return text;
    }
}
