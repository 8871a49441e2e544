// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package text.codec.core.util;

public final class StringDecryptor {
    public static String decrypt(String s) {
        return s;
    }
}
