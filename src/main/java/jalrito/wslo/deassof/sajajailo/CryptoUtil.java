package jalrito.wslo.deassof.sajajailo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Seals request texts with DES (the key's first eight bytes, zero-padded) and encodes them for a url. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    /** The text sealed with the key, one char a byte; null when it can't be. */
    public static String desEncrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            return new String(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    /** Base64 of the sealed text's bytes. */
    public static String encode(String sealed) {
        return sealed == null ? "" : Base64.getEncoder().encodeToString(sealed.getBytes(StandardCharsets.ISO_8859_1));
    }
}
