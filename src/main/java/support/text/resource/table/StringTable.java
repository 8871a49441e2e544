// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package support.text.resource.table;

public final class StringTable {
    public static String resolve(String s) {
        return s;
    }
}
