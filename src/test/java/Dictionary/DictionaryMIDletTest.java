/*
 * Starts the MIDlet once in a headless emulator, drives its screens by calling commandAction
 * directly, and checks what Display shows. All tests share that one MIDlet and its pager. The
 * search test therefore begins by sending Menu, so it starts from the menu whatever ran before it.
 */
package Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class DictionaryMIDletTest {
    private static DictionaryMIDlet midlet;
    private static Display display;
    private static Displayable first;

    @BeforeClass
    public static void startInTheEmulator() throws InterruptedException {
        // Uses an in-memory record store and the system class loader, so the MIDlet and its
        // resources come from the test class path.
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Dictionary.DictionaryMIDlet" });
        midlet = (DictionaryMIDlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        // Keeps the terms Form, which is the first screen startApp sets.
        first = shown(Form.class);
    }

    /**
     * The emulator shows a screen on its event thread, so this waits until one of the type is shown.
     */
    private static Displayable shown(Class type) throws InterruptedException {
        // Polls up to 100 times at 20 ms each, about two seconds in all. If another screen is
        // still current after that, the cast fails with ClassCastException.
        for (int wait = 0; wait < 100 && !type.isInstance(display.getCurrent()); wait++) {
            Thread.sleep(20);
        }
        return (Displayable) type.cast(display.getCurrent());
    }

    private static void choose(int item) throws InterruptedException {
        List menu = (List) shown(List.class);
        // Selects the row, then delivers the implicit list's SELECT_COMMAND as the emulator would
        // on a press.
        menu.setSelectedIndex(item, true);
        midlet.commandAction(List.SELECT_COMMAND, menu);
    }

    @Test
    public void theTermsComeFirstAndOkLeadsToTheMenuWithItsImages() throws InterruptedException {
        assertEquals("Terms of use", first.getTitle());
        String terms = ((StringItem) ((Form) first).get(0)).getText();
        assertTrue(terms.startsWith("Welcome to wordbook.example offline dictionary. \n\nYou can download"));
        // Every pilcrow has become a line break.
        assertEquals(-1, terms.indexOf('\u00b6'));

        midlet.commandAction(midlet.okCommand, first);
        List menu = (List) shown(List.class);
        assertEquals(5, menu.size());
        assertEquals("Search", menu.getString(0));
        assertEquals("Exit", menu.getString(4));
        for (int item = 0; item < menu.size(); item++) {
            assertNotNull(menu.getImage(item));
        }
    }

    @Test
    public void aMissingImageIsShownInAnErrorAlert() throws InterruptedException {
        // Renaming the image in the build output makes its load fail. The finally block restores
        // it even if loadImages throws.
        File image = new File("target/classes/07.png");
        File moved = new File("target/classes/07.moved");
        assertTrue(image.renameTo(moved));
        try {
            DictionaryEntry.loadImages(midlet);
        }
        finally {
            moved.renameTo(image);
        }
        // The Alert is set through Display, so the test waits for it like any other screen.
        Alert alert = (Alert) shown(Alert.class);
        assertSame(AlertType.ERROR, alert.getType());
        assertTrue(alert.getString().startsWith(" ERROR, chyba pri nacitani obrazku:"));
    }

    @Test
    public void searchShowsTheWordOnTheCanvasAndTheMenuRebuildsIt() throws InterruptedException {
        // Menu from any displayable leads to the menu, whatever an earlier test left current.
        midlet.commandAction(midlet.menuCommand, first);
        choose(0);
        TextBox search = (TextBox) shown(TextBox.class);
        search.setString("light");
        midlet.commandAction(midlet.okCommand, search);
        PagerCanvas canvas = (PagerCanvas) shown(PagerCanvas.class);
        assertEquals("light", ((TextLine) canvas.pager.getLines().elementAt(0)).getText());
        // -2 is the down key, so the cursor moves from row 0 to row 1.
        canvas.keyPressed(-2);
        assertEquals(1, canvas.pager.getCursor());

        midlet.commandAction(midlet.menuCommand, canvas);
        // Item 1 toggles the direction and rebuilds, so row 0 is now the entry from the other word
        // list.
        choose(1);
        assertEquals("Dictionary: x > English", canvas.getTitle());
        assertEquals("mačka", ((TextLine) canvas.pager.getLines().elementAt(0)).getText());

        midlet.commandAction(midlet.menuCommand, canvas);
        // Item 2 steps the text size from medium to large, so row 1, a sense row, is spaced by the
        // height of the large plain font.
        choose(2);
        assertEquals(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE).getHeight(), ((TextLine) canvas.pager.getLines().elementAt(1)).getSpacing());
    }
}
