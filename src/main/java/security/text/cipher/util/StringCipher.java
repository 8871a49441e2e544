// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package security.text.cipher.util;

public final class StringCipher {
    public static String decipher(String s) {
        return s;
    }
}
