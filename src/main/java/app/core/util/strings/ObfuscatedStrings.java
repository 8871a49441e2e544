// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.core.util.strings;

public final class ObfuscatedStrings {
    public static String decode(String s) {
        return s;
    }
}
