package unnamed;

import java.util.Vector;

/**
 * Breaks a text into lines that fit a width, as TextUtil.wrapText does, but records each line as
 * a start and a length in the text, measured with a TextRenderer.
 */
public final class TextWrapper
{
    public static final class Line
    {
        public int start;
        public int length;

        public Line(int start, int length)
        {
            this.start = start;
            this.length = length;
        }
    }

    /**
     * A line ends at a CR or LF, else at the last space that fits; a word wider than the width is
     * cut, at least one character a line, so the loop always ends.
     */
    public static final void wrap(Vector out, String text, TextRenderer font, int width)
    {
        int start = 0;
        while (start < text.length())
        {
            int fit = 0;
            // The line grows one character at a time while its width still fits.
            while (start + fit < text.length() && font.measureRange(text, start, fit + 1) <= width)
            {
                fit++;
            }
            // At least one character, so a character wider than the width still moves start on.
            int end = start + Math.max(fit, 1);
            // A CR or LF inside the fitting part ends the line there.
            int lineBreak = firstBreak(text, start, end);
            if (lineBreak >= 0)
            {
                end = lineBreak;
            }
            else if (end < text.length())
            {
                // Breaks at the last space at or before end, if it lies after start: "ab cd" with
                // 4 fitting ends at 2, giving "ab".
                int space = text.lastIndexOf(' ', end);
                if (space > start)
                {
                    end = space;
                }
            }
            out.addElement(new Line(start, end - start));
            // Spaces at the break are dropped, not carried onto the next line.
            while (end < text.length() && text.charAt(end) == ' ')
            {
                end++;
            }
            // One line end is consumed: CR, LF, CRLF or LFCR, but never two of the same kind,
            // which leave an empty line.
            if (end < text.length() && (text.charAt(end) == '\r' || text.charAt(end) == '\n'))
            {
                char first = text.charAt(end++);
                if (end < text.length() && text.charAt(end) != first && (text.charAt(end) == '\r' || text.charAt(end) == '\n'))
                {
                    end++;
                }
            }
            start = end;
        }
    }

    private static int firstBreak(String text, int from, int to)
    {
        // Searches from inclusive to exclusive.
        for (int i = from; i < to; i++)
        {
            if (text.charAt(i) == '\r' || text.charAt(i) == '\n')
            {
                return i;
            }
        }
        return -1;
    }
}
