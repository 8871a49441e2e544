// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package stringcodec.runtime.text.decoder;

public final class Decoder {
    public static String decode(String s) {
        return s;
    }
}
