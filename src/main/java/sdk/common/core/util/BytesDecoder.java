// Hidden-string hook: returns the bytes it is given as text, unchanged; nothing is decoded.
package sdk.common.core.util;

public final class BytesDecoder {
    public static String decode(byte[] b) {
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
