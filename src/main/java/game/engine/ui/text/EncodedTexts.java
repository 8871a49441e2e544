/*
 * Supplies UI text through static methods that each call BitmapLoader.xorTransform with a literal
 * and an integer key. No state is held, so every call decodes again. The methods that take a
 * number place Java's default text form of it between a decoded prefix and suffix that use the
 * same key.
 */
package game.engine.ui.text;

import photoeditor.effects.support.graphics.BitmapLoader;

/**
 * Static accessors for encoded text; each value is decoded with
 * BitmapLoader.xorTransform using the given key, and some wrap a number
 * between two decoded parts.
 */
public class EncodedTexts
{
    /**
     * The second argument is the key passed to xorTransform. Key 1 is also used by getText1,
     * getText1Alt and getText1Other.
     */
    public static String getText30() { return BitmapLoader.xorTransform("", 30);}
    public static String getText1() { return BitmapLoader.xorTransform("", 1);}
    public static String getText1Alt() { return BitmapLoader.xorTransform("", 1);}
    
    public static String getText21() { return BitmapLoader.xorTransform("", 21);}
    
    /**
     * Concatenating a float uses Float.toString, so 2.5f prints as 2.5, 100f as 100.0, and NaN as
     * NaN.
     */
    public static String getTextWithFloat20(float value) { return BitmapLoader.xorTransform("", 20) + value + BitmapLoader.xorTransform("", 20);}
    public static String getTextWithFloat6(float value) { return BitmapLoader.xorTransform("", 6) + value + BitmapLoader.xorTransform("", 6);}
    public static String getTextWithFloat24(float value) { return BitmapLoader.xorTransform("", 24) + value + BitmapLoader.xorTransform("", 24);}
    public static String getTextWithFloat26(float value) { return BitmapLoader.xorTransform("", 26) + value + BitmapLoader.xorTransform("", 26);}
    
    public static String getText18() { return BitmapLoader.xorTransform("", 18);}
    public static String getText23() { return BitmapLoader.xorTransform("", 23);}
    public static String getText14() { return BitmapLoader.xorTransform("", 14);}
    public static String getText27() { return BitmapLoader.xorTransform("", 27);}
    public static String getText28() { return BitmapLoader.xorTransform("", 28);}
    public static String getText31() { return BitmapLoader.xorTransform("", 31);}
    public static String getText29() { return BitmapLoader.xorTransform("", 29);}
    public static String getText22() { return BitmapLoader.xorTransform("", 22);}
    /**
     * The int prints as plain decimal with no grouping, so 1234 gives 1234 and -3 gives -3.
     */
    public static String getTextWithInt17(int value) { return BitmapLoader.xorTransform("", 17) + value + BitmapLoader.xorTransform("", 17);}
    
    public static String getText1Other() { return BitmapLoader.xorTransform("", 1);}
    
    public static String getTextWithFloat8(float value) { return BitmapLoader.xorTransform("", 8) + value + BitmapLoader.xorTransform("", 8);}
    
    public static String getText3() { return BitmapLoader.xorTransform("", 3);}
    /**
     * With no argument, the result depends only on the literal and key 25.
     */
    public static String getText25() { return BitmapLoader.xorTransform("", 25);}
}
