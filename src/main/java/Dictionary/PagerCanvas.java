package Dictionary;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Paints the rows of a TextPager from its cursor down, and hands the key codes to its scroll.
 */
public final class PagerCanvas extends Canvas {
    TextPager pager;

    protected void paint(Graphics graphics) {
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0x000000);
        Vector lines = pager.getLines();
        int y = 0;
        for (int index = pager.getCursor(); index < lines.size() && y < getHeight(); index++) {
            TextLine line = (TextLine) lines.elementAt(index);
            graphics.setFont(line.getFont());
            graphics.drawString(line.getText(), line.getMargin(), y, Graphics.TOP | Graphics.LEFT);
            y = y + line.getSpacing();
        }
    }

    /**
     * On the emulator's default device the up key gives -1 and the down key -2, the values that
     * scroll takes.
     */
    protected void keyPressed(int keyCode) {
        pager.scroll(keyCode);
        repaint();
    }
}
