/*
 * Holds 88 display strings in fixed slots. Each slot starts out as its own key name and can be
 * replaced by a translation read from a text resource of two-byte big-endian characters. isReady
 * picks that resource from the Force-Locale application property or the handset locale, through
 * getLocale and openLocaleFile. It then decodes the bytes, parses each KEY = "value" entry and
 * writes the value into the slot that still holds that key. getString returns whatever a slot
 * holds, so any string read before isReady runs is a key name.
 */
package unnamed;

import com.alvazo.pinball.GameMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Localized string table. The keys are replaced by translations read from a
 * text resource chosen by the locale.
 */
public final class TextResources extends Localization {

    /**
     * Static string collection of the required size.
     */
    public String[] strings = new String[88];


    /**
     * Create the resource provider.
     */
    public TextResources() {
        // Slots are filled only when GameContext.isEnabled() returns true; otherwise all 88 stay
        // null. Each slot's index is the id passed to getString, and the key name it holds is what
        // isReady matches file entries against.
        if (GameContext.isEnabled()) {
            strings[0] = "IDT_MENU_START_GAME";
            strings[1] = "IDT_MENU_OPTIONS";
            strings[2] = "IDT_MENU_HELP";
            strings[3] = "IDT_MENU_BEST_SCORES";
            strings[4] = "IDT_MENU_EXIT";
            strings[5] = "IDT_MENU_CREDITS";
            strings[6] = "IDT_MENU_ABOUT";
            strings[7] = "IDT_MENU_LOCAL_SCORES";
            strings[8] = "IDT_MENU_WORLD_SCORES";
            strings[9] = "IDT_CREDITS";
            strings[10] = "IDT_ABOUT";
            strings[11] = "IDT_HELP";
            strings[12] = "IDT_MENU_BACK";
            strings[13] = "IDT_GAME_MAIN_SUCCEEDED";
            strings[14] = "IDT_GAME_MAIN_FAILED";
            strings[15] = "IDT_GAME_BONUS_SUCCEEDED";
            strings[16] = "IDT_GAME_BONUS_FAILED";
            strings[17] = "IDT_GAMARAMA_INTRO";
            strings[18] = "IDT_GAMARAMA_ERROR_USEREXIST";
            strings[19] = "IDT_GAMARAMA_ERROR_GENERIC";
            strings[20] = "IDT_GAMARAMA_CONNECT";
            strings[21] = "IDT_GAMARAMA_ERROR_NETWORK";
            strings[22] = "IDT_GAMARAMA_ERROR_UNKNOWN_SYSTEM";
            strings[23] = "IDT_GAMARAMA_ERROR_UNKNOWN_GAMARAMA";
            strings[24] = "IDT_SOFTBUTTON_OK";
            strings[25] = "IDT_SOFTBUTTON_INVISIBLE";
            strings[26] = "IDT_SOFTBUTTON_SELECT";
            strings[27] = "IDT_SOFTBUTTON_BACK";
            strings[28] = "IDT_SOFTBUTTON_CANCEL";
            strings[29] = "IDT_SOFTBUTTON_SYNC";
            strings[30] = "IDT_WORLDTABLE_NOENTRIES";
            strings[31] = "IDT_ENTERNAME";
            strings[32] = "IDT_GAME_BONUS1_SELECTED";
            strings[33] = "IDT_GAME_BONUS2_SELECTED";
            strings[34] = "IDT_GAME_BONUS3_SELECTED";
            strings[35] = "IDT_GAME_BONUS4_SELECTED";
            strings[36] = "IDT_GAME_BONUS5_SELECTED";
            strings[37] = "IDT_MUST_ENTER_NAME";
            strings[38] = "IDT_MENU_PAUSE_CONTINUE";
            strings[39] = "IDT_MENU_PAUSE_OPTIONS";
            strings[40] = "IDT_MENU_PAUSE_EXIT";
            strings[41] = "IDT_MISSION1_MAIN";
            strings[42] = "IDT_MISSION1_BONUS";
            strings[43] = "IDT_MISSION2_MAIN";
            strings[44] = "IDT_MISSION2_BONUS";
            strings[45] = "IDT_MISSION3_MAIN";
            strings[46] = "IDT_MISSION3_BONUS";
            strings[47] = "IDT_MISSION4_MAIN";
            strings[48] = "IDT_MISSION4_BONUS";
            strings[49] = "IDT_MISSION5_MAIN";
            strings[50] = "IDT_MISSION5_BONUS";
            strings[51] = "IDT_MISSION_OBJECTIVE_COMPLETED";
            strings[52] = "IDT_MISSION_BALL_LOST";
            strings[53] = "IDT_MISSION_TILT";
            strings[54] = "IDT_EMPTY";
            strings[55] = "IDT_BONUS_ADDED";
            strings[56] = "IDT_MISSION_BONUS_SUCCEEDED";
            strings[57] = "IDT_MISSION_BONUS_FAILED";
            strings[58] = "IDT_DEBUG_MENU_BONUS1";
            strings[59] = "IDT_DEBUG_MENU_BONUS2";
            strings[60] = "IDT_DEBUG_MENU_BONUS3";
            strings[61] = "IDT_DEBUG_MENU_BONUS4";
            strings[62] = "IDT_DEBUG_MENU_BONUS5";
            strings[63] = "IDT_DEBUG_MENU_GAME_TABLE";
            strings[64] = "IDT_MENU_SOUND_LOUD";
            strings[65] = "IDT_MENU_SOUND_NORMAL";
            strings[66] = "IDT_MENU_SOUND_QUIET";
            strings[67] = "IDT_MENU_SOUND_ON";
            strings[68] = "IDT_MENU_SOUND_OFF";
            strings[69] = "IDT_MENU_VIBRO_ON";
            strings[70] = "IDT_MENU_VIBRO_OFF";
            strings[71] = "IDT_MENU_SOUND";
            strings[72] = "IDT_GAME_TABLE_LOADING1";
            strings[73] = "IDT_GAME_TABLE_LOADING2";
            strings[74] = "IDT_GAME_TABLE_LOADING3";
            strings[75] = "IDT_MENU_INSTANT_GAME";
            strings[76] = "IDT_BONUS_COMPLETED";
            strings[77] = "IDT_MISSION_INSTANT";
            strings[78] = "IDT_EVEL_BONUS";
            strings[79] = "IDT_REBOUND_BONUS";
            strings[80] = "IDT_BUMPER_BONUS";
            strings[81] = "IDT_MENU_NORMAL_GAME";
            strings[82] = "IDT_BONUS_MESSAGE";
            strings[83] = "IDT_SOFTBUTTON_EXIT";
            strings[84] = "IDT_EXIT_GAME";
            strings[85] = "IDT_SOFTBUTTON_YES";
            strings[86] = "IDT_SOFTBUTTON_NO";
            strings[87] = "IDT_SOUND_ENABLE";            
        }
    }


    /**
     * Returns the slot as it is now: the translation once a matching entry has been loaded,
     * otherwise the key name. An index outside 0 to 87 throws ArrayIndexOutOfBoundsException.
     */
    public final String getString(int index) {
        return this.strings[index];
    }


    /**
     * Load localization resources from the system.
     *
     * @return always true
     */
    final public boolean isReady() {
        try {
            // The locale is lower-cased before lookup, so a Force-Locale of "en-US" looks for
            // /en-us.txt first.
            InputStream input = openLocaleFile(getLocale().toLowerCase());

            // Reads to the end of the file, however the stream splits it.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // read() returns one byte as 0 to 255, or -1 at the end of the stream, so each byte is
            // copied until -1 arrives.
            for (int b; (b = input.read()) != -1;) {
                bytes.write(b);
            }
            input.close();
            byte[] data = bytes.toByteArray();

            int offset;
            // Two bytes make one character after the two skipped ones, so a 10-byte file gives (10
            // - 2) / 2 = 4 characters; an odd last byte is dropped by the integer division.
            char[] text = new char[(data.length - 2) / 2];

            // Compose big-endian characters from two bytes each, skipping the
            // first two bytes.
            for (int i = 0; i < text.length; ++i) {
                int hi = data[(2 + 2 * (i + 0))];
                int lo = data[(2 + 2 * (i + 0)) + 1];
                // Java bytes are signed, so a negative byte is lifted into 0 to 255 by adding
                // 0x0100. For example, hi = 0x30 and lo = -4 give (0x30 << 8) | 0xFC = 0x30FC.
                offset = ((hi >= 0 ? hi : 0x0100 + hi) << 8) | ((lo >= 0 ? lo : 0x0100 + lo));
                text[i] = (char) (offset);
            }

            // Parse entries of the form KEY = "value".
            String keyString;
            String value;
            // i is the shared cursor: each pass reads one key starting at i, moves i to the
            // opening quote, and then moves it past the value.
            for (int i = 0; i < text.length; ++i) {
                // label key
                for (offset = i; offset < text.length - 1; ++offset) {
                    // The key ends at the first space, tab or equals sign, so IDT_MENU_EXIT =
                    // "Exit" yields the key IDT_MENU_EXIT.
                    if (text[offset] == ' ' || text[offset] == '\t' || text[offset] == '=') {
                        break;
                    }
                }
                // Reached the end of the buffer, stop parsing.
                if (offset == text.length) {
                    break;
                }

                keyString = (new String(text, i, (offset - i)));

                // message start
                for (; i < text.length - 1; ++i) {
                    // Everything between the end of the key and the first double quote, such as "
                    // = ", is skipped.
                    if (text[i] == '\"') {
                        break;
                    }
                }
                if (i == text.length) {
                    break;
                }

                // skip the opening quote
                ++i;

                //gather the message
                for (offset = i; offset < text.length - 1; ++offset) {
                    if (text[offset] == '\"') {
                        break;
                    }
                }
                if (offset == text.length) {
                    break;
                }

                // The value is the text between the two quotes, so it cannot itself contain a
                // double quote.
                value = (new String(text, i, (offset - i)));

                // With the loop's own ++i added, the next key starts three characters after the
                // closing quote, which skips the quote and a two-character line break such as CR
                // LF.
                i = offset + 2;

                // turn escaped line breaks into real ones
                value = replaceAll(value, "\\n", "\n");

                // Replace the matching key with its translation.
                for (int x = 0; x < this.strings.length; x++) {
                    // Only the first slot whose current text equals the key is replaced, and keys
                    // that are not in the table are ignored. A second entry for the same key finds
                    // the slot already holding a translation, so it matches only if that
                    // translation equals the key.
                    if (this.strings[x].equals(keyString)) {
                        this.strings[x] = value;
                        break;
                    }
                }
            }
        } catch (IOException error) {
            // IOException can only come from reading or closing the stream, before any parsing, so
            // on that path every slot keeps its key name.
            error.printStackTrace();
        }

        // Reports success whether or not a file was read and parsed.
        return true;
    }


    /**
     * Retrieve the locale, preferring the Force-Locale application property
     * over the handset locale.
     *
     * @return canonical locale
     */
    private String getLocale() {
        // Force-Locale is read as an application property through the MIDlet's getAppProperty.
        String setting = GameMIDlet.getInstance().getProperty("Force-Locale");
        // An empty Force-Locale counts as unset; a handset without a locale gets English.
        if ((setting == null) || (setting.length() == 0)) {
            // microedition.locale is the MIDP system property that holds the handset locale, such
            // as en-US.
            String locale = System.getProperty("microedition.locale");
            return (locale == null) ? "en" : locale;
        }

        return setting;
    }


    private String replaceAll(String string, String from, String to) {
        int offset;

        // indexOf starts again from the beginning after each replacement. For a, backslash, n, b
        // the match is at offset 1, and the result is a, a line break, b.
        while ((offset = string.indexOf(from)) >= 0) {
            string = new StringBuffer().append(string.substring(0, offset)).append(to).append(string.substring(offset + from.length(), string.length())).toString();
        }
        return string;
    }


    /**
     * Load the file with given locale identifier.
     *
     * @param code canonical locale identifier
     */
    private InputStream openLocaleFile(String code) {

        // For the code "fr-ca" the resources tried are /fr-ca.txt, then /fr.txt from substring(0,
        // 2), then /en.txt.
        InputStream reader = null;

        // Try to open the string resource matching the full locale.
        if ((reader = getClass().getResourceAsStream("/" + code + ".txt")) != null) {
            return reader;
        }

        // Try the file for the language only.
        if ((reader = getClass().getResourceAsStream("/" + code.substring(0, 2) + ".txt")) != null) {
            return reader;
        }

        // Fall back to English.
        return this.getClass().getResourceAsStream("/en.txt");
    }
}
