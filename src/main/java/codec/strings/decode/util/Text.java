// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package codec.strings.decode.util;

public final class Text {
    public static String of(String s) {
        return s;
    }
}
