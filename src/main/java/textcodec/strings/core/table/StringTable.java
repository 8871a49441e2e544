// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package textcodec.strings.core.table;

public final class StringTable {
    public static String lookup(String s) {
        return s;
    }
}
