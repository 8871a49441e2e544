// Hidden-string hook: returns the text it is given unchanged; nothing is decoded.
package app.upload.sdk.core;

public final class StringHelper {
    public static String decode(String s) {
        return s;
    }
}
