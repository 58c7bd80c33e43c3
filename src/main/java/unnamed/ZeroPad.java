package unnamed;

/**
 * Left-pads a number with zeros.
 */
public final class ZeroPad
{
    /**
     * pad(7, 2) gives "07"; a number longer than digits is left whole.
     */
    public static final String pad(int value, int digits)
    {
        // Zero or fewer digits leaves the number as it is.
        StringBuffer text = new StringBuffer(String.valueOf(value));
        while (text.length() < digits)
        {
            text.insert(0, '0');
        }
        return text.toString();
    }
}
