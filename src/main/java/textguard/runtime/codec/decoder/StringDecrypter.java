// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package textguard.runtime.codec.decoder;

public final class StringDecrypter {
    public static String decrypt(String s) {
        return s;
    }
}
