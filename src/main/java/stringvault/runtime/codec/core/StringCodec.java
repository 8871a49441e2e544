// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package stringvault.runtime.codec.core;

public final class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
