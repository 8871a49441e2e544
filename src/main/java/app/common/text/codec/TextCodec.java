// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.text.codec;

public final class TextCodec {
    public static String decode(String s) {
        return s;
    }
}
