// Hidden-string hook: returns the bytes it is given as text, unchanged; nothing is decoded.
package sdk.client.core.util;

public final class StringCodec {
    public static String decode(byte[] b) {
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
