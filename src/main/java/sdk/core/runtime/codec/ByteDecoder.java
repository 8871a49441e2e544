// Hidden-string hook: returns the bytes it is given as text, unchanged; nothing is decoded.
package sdk.core.runtime.codec;

public final class ByteDecoder {
    public static String decode(byte[] b) {
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
