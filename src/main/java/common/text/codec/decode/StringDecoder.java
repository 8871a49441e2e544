// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package common.text.codec.decode;

public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
