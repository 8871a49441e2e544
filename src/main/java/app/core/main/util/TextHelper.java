// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.core.main.util;

public final class TextHelper {
    public static String getText(String s) {
        return s;
    }
}
