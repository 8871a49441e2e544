// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package ads.strings.core.codec;

public final class StringDecryptor {
    public static String decrypt(String s) {
        return s;
    }
}
