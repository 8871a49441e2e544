// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package text.codec.core.strings;

public final class StringHelper {
    public static String decrypt(String s) {
        return s;
    }
}
