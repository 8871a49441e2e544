// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package core.app.common.util;

public final class StringUtils {
    public static String decode(String s) {
        return s;
    }
}
