/*
 * Builds TextPagers for a 176-pixel width on the emulator's default fonts and checks the rows they
 * lay out. The tests cover heading and sense rows, wrapping, scrolling across every entry,
 * switching direction, and re-wrapping after a font change.
 */
package Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class TextPagerTest {
    private static final int WIDTH = 176;

    @BeforeClass
    public static void setUpDevice() {
        // Without a MIDlet class name the emulator only sets up a device, which Font.getFont
        // needs.
        Headless.main(new String[] { "--rms", "memory" });
    }

    private static Font font(int style, int size) {
        return Font.getFont(Font.FACE_PROPORTIONAL, style, size);
    }

    private static TextPager pager(String word) {
        // Same arguments as the MIDlet's pager, but with a fixed height of 200 pixels.
        return new TextPager(word, "English x dictionary", 5, "Dictionary", 200, font(Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
                font(Font.STYLE_BOLD, Font.SIZE_MEDIUM), WIDTH);
    }

    private static TextLine line(TextPager pager, int row) {
        return (TextLine) pager.getLines().elementAt(row);
    }

    /**
     * Returns the first row whose text matches exactly, or -1.
     */
    private static int rowOf(TextPager pager, String text) {
        for (int row = 0; row < pager.getLines().size(); row++) {
            if (line(pager, row).getText().equals(text)) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void lookupStartsAtTheWordWithHeadingAndWrappedSenseRows() {
        TextPager pager = pager("run");
        assertEquals("run", line(pager, 0).getText());
        // Headings sit at margin 5 in bold, and senses at margin 12 in the plain font.
        assertEquals(5, line(pager, 0).getMargin());
        assertTrue(line(pager, 0).getFont().isBold());
        assertEquals("bežať", line(pager, 1).getText());
        assertEquals(12, line(pager, 1).getMargin());
        assertFalse(line(pager, 1).getFont().isBold());

        int school = rowOf(pager, "school");
        // The long sense of "run" wraps over several rows before the heading of the next entry.
        assertTrue(school > 6);
        StringBuffer sense = new StringBuffer();
        for (int row = 0; row < school; row++) {
            TextLine line = line(pager, row);
            // Each row fits in the width left after its margin.
            assertTrue(line.getFont().stringWidth(line.getText()) < WIDTH - line.getMargin());
            // Skips the heading, the first sense, blank separator rows and the "viesť" sense, so
            // joining the remaining rows with spaces rebuilds the one wrapped sense.
            if (row > 1 && line.getText().length() > 0 && !line.getText().startsWith("viesť")) {
                sense.append(line.getText()).append(' ');
            }
        }
        assertEquals("behať každé ráno po brehu rieky a potom cez starý park až k mostu a späť domov na raňajky ", sense.toString());
    }

    @Test
    public void scrollingSkipsBlankRowsLoadsEveryEntryAndStaysAtTheEnd() {
        TextPager pager = pager("apple");
        // From row 0, down moves to row 1. The next down lands on the heading "book", passing over
        // the blank row between entries.
        pager.scroll(-2);
        assertEquals(1, pager.getCursor());
        pager.scroll(-2);
        assertEquals("book", line(pager, pager.getCursor()).getText());
        pager.scroll(-1);
        assertEquals(1, pager.getCursor());

        // Sixty downs are enough to reach the end, and one more leaves the cursor where it is.
        for (int step = 0; step < 60; step++) {
            pager.scroll(-2);
        }
        int end = pager.getCursor();
        pager.scroll(-2);
        assertEquals(end, pager.getCursor());

        // Margin-5 rows are the headings, so this lists every entry now in the lines, in sorted
        // order.
        Vector headings = new Vector();
        for (int row = 0; row < pager.getLines().size(); row++) {
            if (line(pager, row).getMargin() == 5) {
                headings.addElement(line(pager, row).getText());
            }
        }
        assertEquals("[apple, book, bread, cat, dog, house, light, milk, river, run, school, tree, water]", headings.toString());
    }

    @Test
    public void switchingDirectionLooksTheWordUpInTheOtherList() {
        TextPager pager = pager("škola");
        // No forward headword is at or after "škola" by char value, because 'š' sorts after 'w',
        // so the lookup stands on the last entry.
        assertEquals("water", line(pager, 0).getText());
        // rebuildLines follows the toggle, as it does in the MIDlet, before the rows are read.
        pager.toggleDirection();
        pager.rebuildLines();
        assertFalse(pager.isForward());
        assertEquals("škola", line(pager, 0).getText());
        assertEquals("school", line(pager, 1).getText());
        // isForward reflects the toggle even without a rebuild.
        pager.toggleDirection();
        assertTrue(pager.isForward());
    }

    @Test
    public void anotherFontWrapsTheRowsAgain() {
        TextPager pager = pager("run");
        int medium = rowOf(pager, "school");
        Font small = font(Font.STYLE_PLAIN, Font.SIZE_SMALL);
        pager.setBodyFont(small);
        pager.setHeadingFont(font(Font.STYLE_BOLD, Font.SIZE_SMALL));
        pager.rebuildLines();
        assertSame(small, line(pager, 1).getFont());
        assertEquals(small.getHeight(), line(pager, 1).getSpacing());
        // The smaller font fits more text per row, so the sense wraps into fewer rows and "school"
        // comes earlier.
        assertTrue(rowOf(pager, "school") < medium);
    }
}
