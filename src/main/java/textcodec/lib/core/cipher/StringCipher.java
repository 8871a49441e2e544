// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package textcodec.lib.core.cipher;

public final class StringCipher {
    public static String decrypt(String s) {
        return s;
    }
}
