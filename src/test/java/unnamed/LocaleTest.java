/*
 * Starts the emulator with a descriptor that forces a locale and reads four keys through the
 * current Localization; key 11 must come back with a real line break in it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocaleTest
{
    @Test
    public void theForcedLocaleFileGivesTheTextsAndAKeyItLacksStaysAsItIs()
    {
        Emulator.start("src/test/resources/zz.jad");
        assertEquals("Play", Localization.getCurrent().getString(0));
        assertEquals("First line\nsecond line", Localization.getCurrent().getString(11));
        assertEquals("Sound?", Localization.getCurrent().getString(87));
        assertEquals("IDT_MENU_OPTIONS", Localization.getCurrent().getString(1));
    }
}
