/*
 * Converts between strings and bytes in a named charset. Null passes straight through as null. An
 * unsupported charset name is rethrown as an unchecked IllegalStateException whose message is the
 * name, a colon and the caught exception.
 */
package app.common.lang.error.charset;

import java.io.UnsupportedEncodingException;

public class StringBytes {
    public static byte[] getBytes(String text, String charsetName) {
        try {
            return text == null ? null : text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw illegalState(charsetName, e);
        }
    }

    public static IllegalStateException illegalState(String charsetName, UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    public static String decode(byte[] bytes, String charsetName) {
        try {
            return bytes == null ? null : new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw illegalState(charsetName, e);
        }
    }

    public static String toUtf8String(byte[] bytes) {
        return decode(bytes, "UTF-8");
    }

    /**
     * Every Java platform must support UTF-8, so the wrapped exception cannot arise for these two
     * helpers.
     */
    public static byte[] toUtf8Bytes(String text) {
        return getBytes(text, "UTF-8");
    }
}
