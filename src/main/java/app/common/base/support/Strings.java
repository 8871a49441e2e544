// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.base.support;

public final class Strings {
    public static String decode(String s) {
        return s;
    }
}
