/*
 * Reads the clip rectangle of the main canvas's Graphics and applies a configured letter case to
 * strings.
 */
package unnamed;

public final class GraphicsUtils {

    public static final int getClipX() {
        return MainCanvas.getInstance().graphics.getClipX();
    }

    public static final int getClipY() {
        return MainCanvas.getInstance().graphics.getClipY();
    }

    public static final int getClipWidth() {
        return MainCanvas.getInstance().graphics.getClipWidth();
    }

    public static final int getClipHeight() {
        return MainCanvas.getInstance().graphics.getClipHeight();
    }

    /**
     * GameConfig.defaultLevel chooses the case: 0 gives lower case, 1 upper case, and 2 an upper
     * first letter with the rest lower, so "hELLO" becomes "Hello". Other values, null and blank
     * strings come back unchanged.
     */
    public static final String applyCase(String s) {
        if (s != null && !s.trim().equals("") && s.length() >= 1) {
            switch (GameConfig.defaultLevel) {
                case 0:
                    s = s.toLowerCase();
                    break;

                case 1:
                    s = s.toUpperCase();
                    break;

                case 2:
                    s = (new StringBuffer()).append(s.substring(0, 1).toUpperCase()).append(s.substring(1).toLowerCase()).toString();
                    break;

                default:
                    break;
            }
        }
        return s;
    }
}
