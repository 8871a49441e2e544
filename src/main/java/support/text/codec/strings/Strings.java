// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package support.text.codec.strings;

public final class Strings {
    public static String get(String s) {
        return s;
    }
}
