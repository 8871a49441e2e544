// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package security.strings.core.util;

public final class Strings {
    public static String decode(String s) {
        return s;
    }
}
