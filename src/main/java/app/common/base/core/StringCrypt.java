// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.common.base.core;

public final class StringCrypt {
    public static String decrypt(String s) {
        return s;
    }
}
