package org.lorvaria.ssplib;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES encryption of the SSP request body. */
public final class CipherUtil {
   private CipherUtil() {
   }

   public static byte[] DES_encrypt(String text, String key) throws Exception {
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.ENCRYPT_MODE,
            SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
      return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
   }
}
