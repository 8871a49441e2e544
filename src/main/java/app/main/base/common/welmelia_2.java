// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.main.base.common;

public final class welmelia_2 {
    public static String deassof(String s) {
        return s;
    }
}
