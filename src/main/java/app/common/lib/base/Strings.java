// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.lib.base;

public final class Strings {
    public static String text(String s) {
        return s;
    }
}
