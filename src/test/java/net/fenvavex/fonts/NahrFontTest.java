/*
 * Checks font measuring after setupFonts. Widths grow with the text, and colour codes add no
 * width. Trimming to a width returns a prefix that fits, and it is empty at width 0.
 */
package net.fenvavex.fonts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NahrFontTest {

    @Test
    void widthGrowsWithTheTextAndTrimmingKeepsToAWidth() {
        Fonts.setupFonts();
        NahrFont font = Fonts.ubuntuSmall;
        assertTrue(font.getStringWidth("abc") > font.getStringWidth("ab"));
        assertEquals(font.getStringWidth("ab"), font.getStringWidth("\u00a7cab"), "colour codes take no width");
        assertTrue(font.getStringHeight("x") > 0);
        String trimmed = font.trimStringToWidth("a long line of text", 30);
        assertTrue(font.getStringWidth(trimmed) <= 30);
        assertTrue("a long line of text".startsWith(trimmed) && trimmed.length() > 0);
        assertEquals("", font.trimStringToWidth("text", 0));
        // The larger font measures the same text wider.
        assertTrue(Fonts.RobotoVeryLarge.getStringWidth("abc") > Fonts.ubuntuSmall.getStringWidth("abc"));
    }
}
