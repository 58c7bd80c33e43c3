/*
 * Checks that a new TextResources, built after the microedition.locale property is cleared and
 * with no forced locale, returns English text for key 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HandsetLocaleTest
{
    @Test
    public void withNoForcedLocaleAHandsetThatNamesNoLocaleGetsEnglish()
    {
        Emulator.start("src/test/resources/handset.jad");
        System.clearProperty("microedition.locale");
        TextResources texts = new TextResources();
        texts.isReady();
        assertEquals("Start game", texts.getString(0));
    }
}
