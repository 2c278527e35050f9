package Dictionary;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Stands on one entry of a direction's word list, the resource /enx.txt or /xen.txt. Each line
 * holds an entry: the headword, a tab, then the senses separated by the pilcrow. The lines are
 * sorted by their lower-case headwords.
 */
public final class WordSearch {
    public String headingText = "";
    public String bodyText = "";

    private Vector headings = new Vector();
    private Vector bodies = new Vector();
    private int position = 0;
    private String term = "";

    public final void setDirection(String direction) {
        headings.removeAllElements();
        bodies.removeAllElements();
        try {
            InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/" + direction + ".txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            int character = reader.read();
            while (character != -1) {
                if (character == '\n') {
                    addEntry(line.toString());
                    line.setLength(0);
                }
                else if (character != '\r') {
                    line.append((char) character);
                }
                character = reader.read();
            }
            addEntry(line.toString());
            reader.close();
        }
        catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void addEntry(String line) {
        int tab = line.indexOf('\t');
        if (tab != -1) {
            headings.addElement(line.substring(0, tab));
            bodies.addElement(line.substring(tab + 1));
        }
    }

    /**
     * Stands on the first headword not before the word, ignoring case, or on the last entry when
     * every headword is before it.
     */
    public final void setTerm(String word) {
        term = word.toLowerCase();
        position = 0;
        while (position < headings.size() - 1 && ((String) headings.elementAt(position)).toLowerCase().compareTo(term) < 0) {
            position = position + 1;
        }
        showEntry();
    }

    /**
     * Moves to the next entry. Past the last one it returns false and both texts are empty.
     */
    public final boolean advance() {
        if (position < headings.size()) {
            position = position + 1;
        }
        showEntry();
        return position < headings.size();
    }

    private void showEntry() {
        if (position < headings.size()) {
            headingText = (String) headings.elementAt(position);
            bodyText = (String) bodies.elementAt(position);
        }
        else {
            headingText = "";
            bodyText = "";
        }
    }

    public final boolean isFound() {
        return headingText.toLowerCase().equals(term);
    }

    public final boolean isCompared() {
        return headingText.toLowerCase().startsWith(term);
    }
}
