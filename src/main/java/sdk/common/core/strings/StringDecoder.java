// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package sdk.common.core.strings;

public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
