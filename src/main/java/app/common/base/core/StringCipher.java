// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.base.core;

public final class StringCipher {
    public static String decode(String s) {
        return s;
    }
}
