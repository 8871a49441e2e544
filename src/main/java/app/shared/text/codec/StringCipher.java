// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.shared.text.codec;

public final class StringCipher {
    public static String decode(String s) {
        return s;
    }
}
