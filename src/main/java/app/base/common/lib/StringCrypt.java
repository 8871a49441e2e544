// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.base.common.lib;

public final class StringCrypt {
    public static String decode(String s) {
        return s;
    }
}
