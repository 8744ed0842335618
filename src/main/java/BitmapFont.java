import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {


    private static Vector fontTable = new Vector();
    // Holds all loaded fonts in pairs: the font ID as a string, followed by
    // the BitmapFont object.
    // Vector always has an even number of elements.

    private static Vector pendingList = new Vector();

    private static Vector cacheList = new Vector();

    private char[] chars = null;
    // Caches the characters supported by an instance of this class

    private byte[] widths = null;
    // Caches each character's width

    public static Image fontImage = null;
    // Caches the Font Bitmap

    private static Image spareImage = null;

    static short charIndex = 0;
    // Index of the character being drawn within the text string

    static short glyphIndex = 0;
    // Index of the char or glyph in a Font array

    static short widthIndex = 0;
    // Loop index used while summing the widths of the preceding glyphs

    static short xOffset;
    // Index of the glyph's vertical strip xOffset in a Font's Bitmap image.
    // Calculated as the sum of widths of glyphs upto a particular index.

    static int spareInt = 0;
    static int spareInt2 = 0;

    static short spareShort1 = 0;
    static short spareShort2 = 0;
    static short spareShort3 = 0;
    static short spareShort4 = 0;
    static short spareShort5 = 0;

    static String[] labels = null;

    // The most recently looked-up font and its ID.
    static byte currentFontId = -1;
    static BitmapFont currentFont = null;

    //Public Methods

    public static boolean loadFont(
            String fntDatFileName, String fntImgFileName, byte fontId) {
        // Reads the character table (count, then each char with its width)
        // from the data file, registers the font under fontId in fontTable
        // and loads the font bitmap.

        InputStream datStream = null;
        DataInputStream strm = null;
        BitmapFont font;


        int fontLength = 0;

        try {

            // The resource path is resolved against this class, so an absolute path starting
            // with "/" is needed to reach the archive root.
            datStream = BitmapFont.class.getResourceAsStream(fntDatFileName);
            strm = new DataInputStream(datStream);
            // The data file holds an int count, then one char and one width byte per glyph, and
            // the glyphs sit left to right in the bitmap in that order.
            fontLength = strm.readInt();

            font = new BitmapFont();
            font.chars = new char[fontLength];
            font.widths = new byte[fontLength];
            for (int i = 0; i < fontLength; i++) {
                font.chars[i] = strm.readChar();
                font.widths[i] = strm.readByte();
            }
            // The ID is stored as its decimal string, so getFont must parse it back with
            // Byte.parseByte; entries are always added in ID, font pairs.
            fontTable.addElement(fontId + "");
            fontTable.addElement(font);
            // A miss cached for this ID before it was loaded must not hide the new font.
            currentFontId = -1;
            currentFont = null;

            // fontImage is static, so loading a second font replaces the bitmap every registered
            // font draws from.
            fontImage = Image.createImage(fntImgFileName);

            strm = null;
            font = null;

            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The data stream is closed on every path, whether the font loaded or not.
            try {
                if (datStream != null) {
                    datStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static void drawText(
            byte fontId, Graphics g, String text, int xPos, int yPos) {

        try {

            BitmapFont font = getFont(fontId);
            if (font != null) {
                // charIndex and the other loop counters are shared statics, so drawing from two
                // threads at once would corrupt each other's position.
                for (charIndex = 0; charIndex < text.length(); charIndex++) {
                    glyphIndex = findGlyph(fontId, text.charAt(charIndex));
                    // Characters missing from the font are skipped without advancing xPos.
                    if (glyphIndex != -1) {
                        xOffset = 0;
                        // The glyph's strip starts at the sum of all earlier widths; with widths
                        // 5, 7, 6, glyph 2 starts at x = 12.
                        for (widthIndex = 0; widthIndex < glyphIndex; widthIndex++)
                            xOffset += font.widths[widthIndex];

                        g.drawRegion(
                                fontImage,                        // The image for this font.
                                xOffset,                        // The xOffset of the char
                                // relative to other
                                // characters
                                0,                                // Always stored horizontally
                                // only
                                font.widths[glyphIndex],        // Get the width from the
                                // width array
                                fontImage.getHeight(),        // The full height of the
                                // font bitmap
                                javax.microedition.lcdui.game.Sprite.TRANS_NONE,
                                xPos,                            // The xpos where the glyph
                                // is to be
                                // displayed
                                yPos,                            // The ypos
                                0);

                        xPos += font.widths[glyphIndex];
                        //yPos remains same.
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    public static void drawTextCentered(
            byte fontId, Graphics g, String text, int xPos, int yPos) {
        try {
            // xPos and yPos are taken as the area's width and height, not a point; a 100 wide text
            // in 240 gives x = 70.
            xPos = (xPos - measureWidth(fontId, text)) / 2;
            yPos = (yPos - getFontHeight(fontId)) / 2;

            drawText(fontId, g, text, xPos, yPos);
        } catch (Exception e) {
        }
    }

    public static short measureWidth(byte fontId, String text) {

        try {
            BitmapFont font = getFont(fontId);

            if (font == null) {
                // Negative results are sentinels: -1 for an unknown font, -2 for a failure such as
                // a null text.
                return -1;
            }

            short width = 0;
            for (int a = 0; a < text.length(); a++) {
                for (int b = 0; b < font.chars.length; b++) {
                    if (text.charAt(a) == font.chars[b]) {
                        width += font.widths[b];
                        // Setting b past the end stops the inner loop at the first match, so
                        // duplicate chars count once.
                        b = font.chars.length;
                    }
                }
            }

            return width;
        } catch (Exception e) {
            return -2;
        }
    }

    public static short getFontHeight(byte fontId) {
        try {
            // The height comes from the single shared bitmap whichever font is asked for.
            return getFont(fontId) == null ? -1 : (short) fontImage.getHeight();
        } catch (Exception e) {
            return -2;
        }
    }

    public static short findGlyph(byte fontId, char ch) {

        try {
            BitmapFont font = getFont(fontId);
            if (font != null) {
                for (short i = 0; i < font.chars.length; i++) {
                    if (ch == font.chars[i]) {
                        return i;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public static BitmapFont getFont(byte fontId) {
        try {
            // A missed lookup is also cached, as null, so an unregistered ID costs one scan until
            // another ID is requested or a font is loaded.
            if (currentFontId == fontId) {
                return currentFont;
            }
            BitmapFont font = null;
            byte id = 0;
            for (int index = 0; index < fontTable.size() / 2; index++) {
                id = Byte.parseByte(
                        fontTable.elementAt(index * 2).toString());
                if (id == fontId) {
                    font = (BitmapFont) fontTable.elementAt(index * 2 + 1);
                    // Jumping index to the end stops the scan at the first entry with a matching
                    // ID.
                    index = fontTable.size() / 2;
                }
            }

            currentFontId = fontId;
            currentFont = font;

            return font;
        } catch (Exception e) {
            return null;
        }
    }

}
