/*
 * A text label that wraps its text into lines of lineWidth and draws each line centred. Up to
 * three of those lines can be swapped for substituted text. enter() wraps the text again,
 * recordReplacement() builds the substituted copies of matching lines, and resetMatches() drops
 * them. paintAt() draws a substituted copy in place of the line it belongs to.
 */
package unnamed;

import java.util.Vector;

public final class WordHighlighter extends TextLabel {

    public int lineWidth;
    private Vector segments;
    private int matchCount;
    private int matchIndex[];
    private String matchText[];

    public WordHighlighter() {
        segments = new Vector();
        matchIndex = new int[3];
        matchText = new String[3];
    }

    public static final WordHighlighter create(int i, TextRenderer textrenderer) {
        WordHighlighter wordhighlighter = new WordHighlighter();
        if (wordhighlighter.setResource(i, textrenderer)) {
            return wordhighlighter;
        } else {
            return null;
        }
    }

    public final int getWidth() {
        return lineWidth;
    }

    public final int getHeight2() {
        // This is 0 until enter() has wrapped the text, and afterwards it is font height times the
        // number of lines.
        return font.getFontHeight() * segments.size();
    }

    public final boolean enter() {
        // Recorded matches keep their line indices when the text is wrapped again, so
        // recordReplacement() belongs after enter().
        segments.removeAllElements();
        TextWrapper.wrap(segments, text, font, lineWidth);
        return super.enter();
    }

    // Stores a copy of each wrapped line containing s, with s replaced by s1
    public final void recordReplacement(String s, String s1) {
        for (int i = 0; i < segments.size(); i++) {
            TextWrapper.Line line = (TextWrapper.Line) segments.elementAt(i);
            int j;
            // Only the first occurrence at or after the line start counts, and only if it starts
            // inside that line. At most three matches fit until resetMatches(); later ones are not
            // recorded.
            if (matchCount < matchIndex.length && (j = text.indexOf(s, line.start)) >= line.start && j < line.start + line.length) {
                matchIndex[matchCount] = i;
                // Example: with the line "Press KEY now", s "KEY" and s1 "5", the stored copy is
                // "Press 5 now".
                matchText[matchCount] = (new StringBuffer()).append(text.substring(line.start, j)).append(s1).append(text.substring(j + s.length(), line.start + line.length)).toString();
                matchCount++;
            }
        }
    }

    public final void resetMatches() {
        matchCount = 0;
    }

    public final void paintAt(int i, int j) {
        for (int k = 0; k < segments.size(); k++) {
            TextWrapper.Line line = (TextWrapper.Line) segments.elementAt(k);
            String s = text;
            int j1 = line.start;
            int k1 = line.length;
            for (int l1 = 0; l1 < matchCount; l1++) {
                // When several matches name the same line, the last one wins.
                if (matchIndex[l1] == k) {
                    s = matchText[l1];
                    j1 = 0;
                    k1 = s.length();
                }
            }

            int i2 = font.measureRange(s, j1, k1);
            int j2;
            // A line is drawn only if its top lies above the label height and below minus one font
            // height; with posY 0, a font height of 10 and 3 lines, lines at 0, 10 and 20 all
            // draw.
            if ((j2 = posY + k * font.getFontHeight()) > -font.getFontHeight() && j2 < getHeight2()) {
                // Centres the line: x = i + posX + lineWidth / 2 - textWidth / 2.
                font.drawClipped(s, j1, k1, i + posX + lineWidth / 2 - i2 / 2, j + j2);
            }
        }

    }
}
