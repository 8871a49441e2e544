// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package util.text.core.decode;

public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
