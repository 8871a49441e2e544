// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package toolkit.text.codec.core;

public final class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
