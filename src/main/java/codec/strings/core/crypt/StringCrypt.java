// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package codec.strings.core.crypt;

public final class StringCrypt {
    public static String decrypt(String s) {
        return s;
    }
}
