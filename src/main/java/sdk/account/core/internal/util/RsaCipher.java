package sdk.account.core.internal.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import sdk.common.core.codec.ByteCodec;

public class RsaCipher {
    public static String decrypt(String cipherText, String publicKey) {
        if (publicKey != null) {
            try {
                byte[] decode = Base64.decode(cipherText, 0);
                RSAPublicKey rSAPublicKey = (RSAPublicKey) KeyFactory.getInstance(shared.account.core.strings.StringDecoder.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0)));
                Cipher instance = Cipher.getInstance(shared.account.core.strings.StringDecoder.decode(""));
                instance.init(2, rSAPublicKey);
                return new String(instance.doFinal(decode), shared.account.core.strings.StringDecoder.decode(""));
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public static String encrypt(String plainText, String publicKey) {
        if (publicKey != null) {
            try {
                RSAPublicKey rSAPublicKey = (RSAPublicKey) KeyFactory.getInstance(shared.account.core.strings.StringDecoder.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0)));
                Cipher instance = Cipher.getInstance(shared.account.core.strings.StringDecoder.decode(""));
                instance.init(1, rSAPublicKey);
                return ByteCodec.encode(instance.doFinal(plainText.getBytes()));
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    static {
        shared.account.core.strings.StringDecoder.decode("");
    }
}
