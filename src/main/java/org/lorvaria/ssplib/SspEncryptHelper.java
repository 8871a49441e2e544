/*
 * Serializes a JSON object, DES-encrypts the text with the fixed DES_SECRET key through
 * CipherUtil, and Base64-encodes it; any exception yields an empty string.
 */
package org.lorvaria.ssplib;

import strings.obfuscation.runtime.cipher.StringCipher;

import android.util.Base64;

import org.json.JSONObject;

public class SspEncryptHelper {

    public static final String TAG = StringCipher.decrypt("");

    public static final boolean DEBUG = false;

    public static final String DES_SECRET = StringCipher.decrypt("");

    public static String encryptJson(final JSONObject json) {

        try {
            String normalText = json.toString();
            String secKey = DES_SECRET;
            // Flag 1 is Base64.NO_PADDING.
            return Base64.encodeToString(CipherUtil.DES_encrypt(normalText, secKey), 1);
        } catch (Exception e) {
            return "";
        }
    }
}
