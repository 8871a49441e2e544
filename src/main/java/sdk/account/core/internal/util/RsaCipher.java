package sdk.account.core.internal.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import sdk.common.core.codec.ByteCodec;

public class RsaCipher {
    public static String decrypt(String str, String str2) {
        if (str2 != null) {
            try {
                byte[] decode = Base64.decode(str, 0);
                RSAPublicKey rSAPublicKey = (RSAPublicKey) KeyFactory.getInstance(shared.account.core.strings.StringDecoder.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(str2, 0)));
                Cipher instance = Cipher.getInstance(shared.account.core.strings.StringDecoder.decode(""));
                instance.init(2, rSAPublicKey);
                return new String(instance.doFinal(decode), shared.account.core.strings.StringDecoder.decode(""));
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public static String encrypt(String str, String str2) {
        if (str2 != null) {
            try {
                RSAPublicKey rSAPublicKey = (RSAPublicKey) KeyFactory.getInstance(shared.account.core.strings.StringDecoder.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(str2, 0)));
                Cipher instance = Cipher.getInstance(shared.account.core.strings.StringDecoder.decode(""));
                instance.init(1, rSAPublicKey);
                return ByteCodec.encode(instance.doFinal(str.getBytes()));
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
