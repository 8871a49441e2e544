// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package base.text.core.decode;

public final class Strings {
    public static String lookup(String s) {
        return s;
    }
}
