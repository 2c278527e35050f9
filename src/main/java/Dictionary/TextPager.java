/*
 * Turns dictionary search results into a scrollable list of wrapped text rows. The constructor
 * creates two WordSearch indexes with opposite direction codes, makes the first one active and
 * calls rebuildLines. rebuildLines sets the search term, pulls entries one at a time with advance,
 * and splits each heading and body on pilcrows into rows narrower than the width minus a margin.
 * scroll moves a row cursor and appends the next entry when fewer than a screenful plus five rows
 * remain below it. toggleDirection only swaps the active index, so rebuildLines must be called
 * after it for the rows to change.
 */
package Dictionary;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextPager {
    private String word, translation, label;
    
    private Font bodyFont, headingFont;
    private int width; // in pixels
    private int visibleLines;
    /**
     * getLines hands out this same Vector, so callers also see rows that scroll appends.
     */
    private Vector lines = new Vector();
    private WordSearch forwardIndex, reverseIndex;
    private WordSearch activeIndex;
    /**
     * Index of the current row in lines.
     */
    private int cursor = 0;
    private String separator = new StringBuffer().append('\u00b6').toString();
    
    public TextPager(String word, String translation, int direction, String label, int height, Font body, Font heading, int width) {
       
        this.word = word;
        this.translation = translation;
        this.label = label;
        bodyFont = body;
        headingFont = heading;
        this.width = width;
        // Rows that fit on screen, plus four, fixed at construction. A height of 200 with a
        // 16-pixel body font gives 200/16 + 4 = 16. The font setters do not recompute it.
        visibleLines = height / bodyFont.getHeight() + 4;
        
        forwardIndex = new WordSearch();
        forwardIndex.setDirection("enx");
        
        reverseIndex = new WordSearch();
        reverseIndex.setDirection("xen");
        activeIndex = forwardIndex;
        
        // The word must be set before rebuildLines, because rebuildLines passes it to the active
        // index as the search term.
        setWord(word);
        rebuildLines();
    }

    public final void toggleDirection() {
    	
    	  if (activeIndex == forwardIndex)
          {
    		  activeIndex = reverseIndex;
          }
          else
         {
          	activeIndex = forwardIndex;
          }
    	
    	
    }
    
    public final void rebuildLines() {
        //build page text
        // The row list is about to be replaced, so an old cursor could point past its end.
        cursor = 0;
        
        int headingHeight = headingFont.getHeight();
        int bodyHeight = bodyFont.getHeight();
       	activeIndex.setTerm(this.word);
    	
        // status text is built but not shown
        new StringBuffer().append("findIndex je  ").append(activeIndex.isFound()).append(" compareIndex je ").append(activeIndex.isCompared()).toString();
        
        lines.removeAllElements();
        
        // Each pass adds at least the blank spacer row, so the loop ends even when an entry has an
        // empty heading and body. With visibleLines at 16, it stops once there are 21 or more
        // rows.
        while (lines.size() < visibleLines + 5) {
            // Headings use a 5-pixel margin and body text a 12-pixel one. The margin narrows the
            // wrap width and is passed to each row.
            addParagraphs(this.headingFont, 5, headingHeight, activeIndex.headingText, lines);
            addParagraphs(this.bodyFont, 12, bodyHeight, activeIndex.bodyText, lines);
      
            lines.addElement(new TextLine(this.bodyFont, 12, 5, ""));
            
            // Moves the index to the next entry, so the next pass, or a later scroll, reads new
            // text.
            activeIndex.advance();
        }
    }
    
    /**
     * Each pilcrow ends a segment and the last character closes the final one. So "a¶b" yields
     * rows for "a" and "b", two pilcrows in a row give an empty row, a trailing pilcrow adds
     * nothing after it, and an empty source adds no rows.
     */
    private void addParagraphs(Font font, int margin, int spacing, String source, Vector target) {
        int start = 0;
        for (int index = 0; index < source.length(); index++) {
            if (source.charAt(index) == '¶') {
                String value = source.substring(start, index);
                addWrappedLine(font, margin, spacing, value, target);
                start = index + 1;
            }
            else if (index == source.length() - 1) {
                String value = source.substring(start, index + 1);
                addWrappedLine(font, margin, spacing, value, target);
            }
        }
    }
    
    private void addWrappedLine(Font font, int margin, int spacing, String source, Vector target) {
        // The test is strict, so text exactly width - margin pixels wide is still wrapped.
        if (font.stringWidth(source) < width - margin) {
            target.addElement(new TextLine(font, margin, spacing, source));
        }
        else {
            // Tries spaces from the right until the text before one fits. That part becomes a row,
            // the space is dropped, and the rest is wrapped recursively.
            int wordbreak = source.lastIndexOf(' ', source.length());
            while (wordbreak != -1) {
                if (font.stringWidth(source.substring(0, wordbreak)) < width - margin) {
                    target.addElement(new TextLine(font, margin, spacing, source.substring(0, wordbreak)));
                    addWrappedLine(font, margin, spacing, source.substring(wordbreak + 1, source.length()), target);
                    break;
                }
                else {
                    // Once wordbreak is 0, this searches from -1 and returns -1, which ends the
                    // loop.
                    wordbreak = source.lastIndexOf(' ', wordbreak - 1);
                }
            }
            if (wordbreak == -1) {
                // -1, slovo je bez medzery tak cokeby je tam dlhe
                int length = source.length();
                // No space gives a fitting prefix, so characters are removed from the end one by
                // one until the prefix fits. The remainder, split mid-word, is then wrapped again.
                while (true) {
                    if (font.stringWidth(source.substring(0, length)) < width - margin) {
                        target.addElement(new TextLine(font, margin, spacing, source.substring(0, length)));
                        addWrappedLine(font, margin, spacing, source.substring(length, source.length()), target);
                        break;
                    }
                    else {
                        length = length - 1;
                    }
                }
            }
        }
    }
    
    
    
    public final String getWord() {
        return word;
    }
    
    public final void setWord(String word) {
        this.word = word;
    }

    /**
     * Rows already in lines are not rewrapped. The new font applies from the next rebuildLines or
     * from the next entry that scroll appends.
     */
    public final void setBodyFont(Font font) {
        bodyFont = font;
    }
    
    public final void setHeadingFont(Font font) {
        headingFont = font;
    }
    
    public final String getTranslation() {
        return translation;
    }
    
    /**
     * Returns 5 while the forward index is active and 6 otherwise.
     */
    public final int getDirectionCode() {
        
        if (activeIndex == forwardIndex) {
            return 5;
        }
        else {
            return 6;
        }
    }
    
    public final String getLabel() {
        return label;
    }
    
    public final Vector getLines() {
        return lines;
    }
    
    public final int getLineHeight() {
        // Average of the body and heading heights using integer division: heights of 14 and 19
        // give 16.
        return (this.bodyFont.getHeight() + this.headingFont.getHeight()) / 2;
    }
    
    public final int getCursor() {
        
        return cursor;
    }
    
    /**
     * -1 moves up, -2 moves down, and any other value does nothing. Each move skips at most one
     * empty spacer row.
     */
    public final void scroll(int direction) {
        if (direction == -1) {
            //up
            if (cursor > 0) {
                cursor = cursor - 1;
    
                //prazdna linka
                if (lines.size() > cursor && (((TextLine)lines.elementAt(cursor)).getText() == null || ((TextLine)lines.elementAt(cursor)).getText().length() == 0)) {
                    cursor = cursor - 1;
                }
            }
        }
        else if (direction == -2) {
            //down
            cursor = cursor + 1;
            
            //prazdna linka
            if (lines.size() > cursor && (((TextLine)lines.elementAt(cursor)).getText() == null || ((TextLine)lines.elementAt(cursor)).getText().length() == 0)) {
                        cursor = cursor + 1;
            }
            // With visibleLines at 16, an entry is appended when fewer than 21 rows remain from
            // the cursor to the end of lines.
            if (lines.size() - cursor < visibleLines + 5) {
                //hladam viac
                int headingHeight = headingFont.getHeight();
                int bodyHeight = bodyFont.getHeight();
                
                // rebuildLines leaves the index on the first entry it did not add
            	if (activeIndex.headingText.length() > 0) {
                    // An empty heading is taken to mean the results have run out.
                    addParagraphs(this.headingFont, 5, headingHeight, activeIndex.headingText, lines);
                    addParagraphs(this.bodyFont, 12, bodyHeight, activeIndex.bodyText, lines);
                    lines.addElement(new TextLine(this.bodyFont, 12, 5, ""));
                    activeIndex.advance();
                }
                else {
                    // no more entries, stay on the last line
                    cursor = cursor - 1;
                }
            }
        }
    }
    
    public final boolean isForward() {
        if (activeIndex == forwardIndex) {
            return true;
        }
        else {
            return false;
        }
    }
}
