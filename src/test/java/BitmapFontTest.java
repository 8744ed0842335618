/*
 * Checks the shipped font after the game has loaded it in init. Widths add up character by
 * character, and a character with no glyph adds nothing. A null string, an unknown font id and
 * font files that fail to load each give their own error result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitmapFontTest {

    @Test
    public void rulesOnTheShippedFont() throws Exception {
        // The game loads the font in init(); nothing repaints while the rules are read.
        GameTest.startGame();
        Thread.sleep(300);
        byte id = GameCanvas.HUD_FONT;

        assertTrue(BitmapFont.measureWidth(id, "1") > 0);
        assertEquals(BitmapFont.measureWidth(id, "1") + BitmapFont.measureWidth(id, "/")
                + BitmapFont.measureWidth(id, "2"), BitmapFont.measureWidth(id, "1/2"));
        // 'x' has no glyph in this font, as the next line checks, so "1x2" measures the same as
        // "12".
        assertEquals(BitmapFont.measureWidth(id, "12"), BitmapFont.measureWidth(id, "1x2"));
        assertEquals(-1, BitmapFont.findGlyph(id, 'x'));
        assertEquals(-2, BitmapFont.measureWidth(id, null));

        assertEquals(-1, BitmapFont.measureWidth((byte) 7, "1"));
        assertEquals(-1, BitmapFont.getFontHeight((byte) 7));
        assertFalse(BitmapFont.loadFont("/missing.dat", "/missing.png", (byte) 8));
    }
}
