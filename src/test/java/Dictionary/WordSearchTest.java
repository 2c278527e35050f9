/*
 * Loads the real enx list and checks where setTerm stands and what advance does at the end of the
 * list.
 */
package Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WordSearchTest {
    private static WordSearch search(String direction, String term) {
        WordSearch search = new WordSearch();
        search.setDirection(direction);
        search.setTerm(term);
        return search;
    }

    @Test
    public void aHeadwordIsFoundIgnoringCase() {
        // The term is lower-cased, so "House" matches "house" exactly.
        WordSearch search = search("enx", "House");
        assertEquals("house", search.headingText);
        assertEquals("dom\u00b6domácnosť", search.bodyText);
        assertTrue(search.isFound());
        assertTrue(search.isCompared());
    }

    @Test
    public void aWordThatIsNoHeadwordStandsOnTheNextHeadword() {
        // No headword is "ca", so the search stands on "cat", which starts with the term.
        WordSearch search = search("enx", "ca");
        assertEquals("cat", search.headingText);
        assertFalse(search.isFound());
        assertTrue(search.isCompared());

        // The first headword not before "cz" is "dog", which does not start with it.
        search.setTerm("cz");
        assertEquals("dog", search.headingText);
        assertFalse(search.isCompared());
    }

    @Test
    public void aWordAfterTheLastHeadwordStandsOnTheLastEntry() {
        assertEquals("water", search("enx", "zebra").headingText);
    }

    @Test
    public void advancePastTheLastEntryReturnsFalseAndEmptiesTheTexts() {
        // From "tree", one advance reaches "water", the last entry. The next advance leaves the
        // list, and further calls stay there.
        WordSearch search = search("enx", "tree");
        assertTrue(search.advance());
        assertEquals("water", search.headingText);
        assertFalse(search.advance());
        assertEquals("", search.headingText);
        assertEquals("", search.bodyText);
        assertFalse(search.advance());
    }
}
