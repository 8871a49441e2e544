// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.core.util;

public final class StringPool {
    public static String get(String s) {
        return s;
    }
}
