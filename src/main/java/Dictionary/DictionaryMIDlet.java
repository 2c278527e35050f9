/*
 * Drives the dictionary's screens: startApp shows the terms Form and builds the menu List, the
 * search TextBox and the PagerCanvas, and commandAction moves between them. The canvas and this
 * MIDlet share one TextPager. Searching, switching direction and changing text size each call
 * rebuildLines on it before showPager puts the canvas up, with a title naming the direction. Menu
 * actions are chosen by each DictionaryEntry's index, not by the row's position in the list.
 */
package Dictionary;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the terms of use, then a menu that searches the dictionary, switches its direction and
 * steps the text size. The rows of the dictionary are painted by PagerCanvas.
 */
public final class DictionaryMIDlet extends MIDlet implements CommandListener, ErrorSink {
    /**
     * The commands are package-visible so the emulator test can fire them. One okCommand serves
     * both the terms Form and the search box, and commandAction tells them apart by the
     * displayable.
     */
    Command okCommand = new Command("Ok", Command.OK, 1);
    Command exitCommand = new Command("Exit", Command.EXIT, 2);
    Command backCommand = new Command("Back", Command.BACK, 2);
    Command menuCommand = new Command("Menu", Command.SCREEN, 1);

    private Form terms;
    private List menu;
    private DictionaryEntry[] entries;
    private TextBox searchBox;
    private PagerCanvas canvas;
    private TextPager pager;
    /**
     * Starts at medium; the text-size action steps it small, medium, large and back to small.
     */
    private int fontSize = Font.SIZE_MEDIUM;

    protected void startApp() {
        // startApp runs again after a pause, and a pager that is already set means the screens
        // exist and are kept as they are.
        if (pager != null) {
            return;
        }
        terms = new Form("Terms of use");
        // Pilcrows in the terms text become line breaks; the word lists use the same character
        // between senses.
        terms.append(DictionaryEntry.termsText.replace('\u00b6', '\n'));
        terms.addCommand(okCommand);
        terms.addCommand(exitCommand);
        terms.setCommandListener(this);
        Display.getDisplay(this).setCurrent(terms);

        // Passes this MIDlet, which is an ErrorSink; the emulator test shows that a failed image
        // load ends in an error Alert.
        DictionaryEntry.loadImages(this);
        // commandAction dispatches on these indices 1 to 5, so reordering the array does not
        // change what each item does.
        entries = new DictionaryEntry[] { new DictionaryEntry(1, "Search"), new DictionaryEntry(2, "Direction"),
                new DictionaryEntry(3, "Text size"), new DictionaryEntry(4, "Terms of use"), new DictionaryEntry(5, "Exit") };
        menu = new List("Dictionary", List.IMPLICIT);
        for (int index = 0; index < entries.length; index++) {
            menu.append(entries[index].getDisplayText(), entries[index].getIndexImage());
        }
        menu.setCommandListener(this);

        searchBox = new TextBox("Search", "", 50, TextField.ANY);
        searchBox.addCommand(okCommand);
        searchBox.addCommand(backCommand);
        searchBox.setCommandListener(this);

        canvas = new PagerCanvas();
        canvas.addCommand(menuCommand);
        canvas.setCommandListener(this);
        // The pager starts with an empty word and is sized to the canvas, and its label
        // "Dictionary" begins the canvas title.
        pager = new TextPager("", "English x dictionary", 5, "Dictionary", canvas.getHeight(),
                Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, fontSize),
                Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, fontSize), canvas.getWidth());
        canvas.pager = pager;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Shows the message in an error Alert after the screens already set, then returns to them.
     */
    public void report(String message) {
        Display.getDisplay(this).setCurrent(new Alert("Error", message, null, AlertType.ERROR));
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            notifyDestroyed();
        }
        else if (command == backCommand || command == menuCommand || (command == okCommand && displayable == terms)) {
            // Back from the search box, Menu from the canvas and Ok on the terms all return to the
            // menu. This test must come before the plain Ok branch, or Ok on the terms would run a
            // search.
            Display.getDisplay(this).setCurrent(menu);
        }
        else if (command == okCommand) {
            // Ok here can only come from the search box. The lines are rebuilt before showing so
            // that the canvas paints the new word.
            pager.setWord(searchBox.getString());
            pager.rebuildLines();
            showPager();
        }
        else if (command == List.SELECT_COMMAND) {
            // Maps the selected row through entries to its fixed index.
            int index = entries[menu.getSelectedIndex()].getIndex();
            if (index == 1) {
                // The box is prefilled with the current word.
                searchBox.setString(pager.getWord());
                Display.getDisplay(this).setCurrent(searchBox);
            }
            else if (index == 2) {
                pager.toggleDirection();
                pager.rebuildLines();
                showPager();
            }
            else if (index == 3) {
                // From the starting medium size, one press gives large, the next gives small and
                // the next gives medium again.
                if (fontSize == Font.SIZE_SMALL) {
                    fontSize = Font.SIZE_MEDIUM;
                }
                else if (fontSize == Font.SIZE_MEDIUM) {
                    fontSize = Font.SIZE_LARGE;
                }
                else {
                    fontSize = Font.SIZE_SMALL;
                }
                // Both fonts are replaced before a single rebuild, so the rows are wrapped once in
                // the new size.
                pager.setBodyFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, fontSize));
                pager.setHeadingFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, fontSize));
                pager.rebuildLines();
                showPager();
            }
            else if (index == 4) {
                Display.getDisplay(this).setCurrent(terms);
            }
            else {
                // Index 5, Exit.
                notifyDestroyed();
            }
        }
    }

    private void showPager() {
        // With the label "Dictionary", the backward direction gives the title "Dictionary: x >
        // English".
        if (pager.isForward()) {
            canvas.setTitle(pager.getLabel() + ": English > x");
        }
        else {
            canvas.setTitle(pager.getLabel() + ": x > English");
        }
        Display.getDisplay(this).setCurrent(canvas);
    }
}
