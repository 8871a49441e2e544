// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package stringcrypt.runtime.decode.util;

public final class StringCrypt {
    public static String decode(String s) {
        return s;
    }
}
