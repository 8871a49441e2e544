/*
 * Extracts signature, token and cookie values from response headers and builds signatures for
 * outgoing payloads. parseSignedHeaders and parseCookieHeaders both split header values with
 * parseKeyValues and URL-decode the cookie. As a side effect, both replace the process-wide
 * default CookieHandler with an empty CookieManager. When both a sign and a token are present,
 * parseSignedHeaders decrypts the token through RsaCipher with the caller's key, and parseSignPair
 * checks it against the sign header. For outgoing data, signWithCredentials and signRequest feed
 * signPayload, which combines CRC-32 values and a key hash into an encrypted, URL-encoded string.
 */
package sdk.account.core.internal.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.internal.text.StringDecoder;
import okhttp3.Headers;
import jalrito.wslo.deassof.sajajailo.Checksums;
import sdk.core.internal.impl.error.SdkException;
import sdk.core.internal.impl.model.Credentials;

public class SignatureUtils {
    /**
     * These keys name both the fields read from parsed headers and the entries in the maps
     * returned to callers; signKey also begins the string that signPayload builds.
     */
    public static final String cookieKey;
    public static final String signKey;
    public static final String timeKey;
    public static final String tokenKey;

    static {
        StringDecoder.decode("");
        signKey = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        tokenKey = StringDecoder.decode("");
        cookieKey = StringDecoder.decode("");
        timeKey = StringDecoder.decode("");
    }

    /**
     * Scans every value of one header name. Within each value, a non-empty sign, token or cookie
     * overwrites the entry taken from an earlier value, so the last occurrence wins.
     */
    public static Map<String, String> parseSignedHeaders(Headers headers, String key) {
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            List<String> list = headers.values(StringDecoder.decode(""));
            if (list != null) {
                for (String header : list) {
                    if (!TextUtils.isEmpty(header)) {
                        Map<String, String> parseKeyValues = parseKeyValues(header);
                        String sign = parseKeyValues.get(signKey);
                        String tokenValue = parseKeyValues.get(tokenKey);
                        String cookie = parseKeyValues.get(cookieKey);
                        if (!TextUtils.isEmpty(sign)) {
                            map.put(signKey, sign);
                        }
                        if (!TextUtils.isEmpty(tokenValue)) {
                            map.put(tokenKey, tokenValue);
                        }
                        if (!TextUtils.isEmpty(cookie)) {
                            map.put(cookieKey, cookie);
                        }
                    }
                }
            }
        }
        // Installs a fresh default cookie handler and clears its stored cookies
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String token = map.get(tokenKey);
        String signHeader = map.get(signKey);
        String cookieHeader = map.get(cookieKey);
        if (cookieHeader != null) {
            try {
                // A cookie whose charset is unsupported stays in its raw, undecoded form.
                map.put(cookieKey, URLDecoder.decode(cookieHeader, StringDecoder.decode("")));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        // Unless both sign and token were found, the partial map (for example, one holding only a
        // cookie) is returned as is, or null if nothing was found.
        if (map.get(signKey) == null || map.get(tokenKey) == null) {
            return map.size() == 0 ? null : map;
        }
        try {
            // The token is URL-decoded before decryption. A decode or decrypt failure, or a failed
            // check in parseSignPair, makes the whole result null even if a cookie was collected.
            String decrypted = RsaCipher.decrypt(URLDecoder.decode(token, StringDecoder.decode("")), key);
            if (decrypted == null) {
                return null;
            }
            String[] parseSignPair = parseSignPair(decrypted, signHeader);
            if (parseSignPair == null) {
                return null;
            }
            // On success, the sign entry is replaced by the URL-decoded sign header and the
            // timestamp is added under timeKey.
            map.put(timeKey, parseSignPair[1]);
            map.put(signKey, parseSignPair[0]);
            return map;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }


    /**
     * Splits the decrypted text and needs at least two parts: the first is the expected hash and
     * the second is the timestamp. It returns {decoded sign header, timestamp} only when
     * Checksums.hash of the decoded header equals the first part and the timestamp contains only
     * digits. For example, parts {h, 12345} pass when hash(header) is h. A null or undecodable
     * sign header makes URLDecoder throw, which yields null.
     */
    public static String[] parseSignPair(String decrypted, String signHeader) {
        String[] parts = decrypted.split(StringDecoder.decode(""));
        if (parts != null && parts.length >= 2) {
            String expectedHash = parts[0];
            String timestamp = parts[1];
            String decode;
            try {
                decode = URLDecoder.decode(signHeader, StringDecoder.decode(""));
            } catch (Exception e) {
                return null;
            }
            if (TextUtils.isEmpty(decode)) {
                return null;
            }
            return expectedHash.equals(Checksums.hash(decode)) && TextUtils.isDigitsOnly(timestamp) ? new String[]{decode, timestamp} : null;
        }
        return null;
    }

    /**
     * Splits the text into pairs, then splits each pair into key and value, keeping only pairs
     * that give exactly two parts; a later duplicate key overwrites an earlier one. Both
     * separators are treated as regular expressions by String.split. Empty input or any exception
     * returns the immutable Collections.EMPTY_MAP, so callers must not write to the result.
     */
    public static Map<String, String> parseKeyValues(String text) {
        if (TextUtils.isEmpty(text)) {
            return Collections.EMPTY_MAP;
        }
        try {
            String[] pairs = text.split(StringDecoder.decode(""));
            HashMap hashMap = new HashMap();
            for (String pair : pairs) {
                if (!TextUtils.isEmpty(pair)) {
                    String[] keyValue = pair.split(StringDecoder.decode(""));
                    if (keyValue != null && keyValue.length == 2) {
                        hashMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            return hashMap;
        } catch (Exception e) {
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Collects only the cookie field, with the last non-empty occurrence winning. It returns null
     * when no cookie was found or decoding fails; otherwise the map holds one decoded cookie
     * entry. The default cookie handler is reset even on the paths that return null.
     */
    public static Map<String, String> parseCookieHeaders(Headers headers) {
        HashMap hashMap = new HashMap();
        if (headers != null) {
            List<String> list = headers.values(StringDecoder.decode(""));
            if (list != null) {
                for (String header : list) {
                    if (!TextUtils.isEmpty(header)) {
                        String cookie = parseKeyValues(header).get(cookieKey);
                        if (!TextUtils.isEmpty(cookie)) {
                            hashMap.put(cookieKey, cookie);
                        }
                    }
                }
            }
        }
        // Installs a fresh default cookie handler and clears its stored cookies
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String cookieHeader = (String) hashMap.get(cookieKey);
        if (cookieHeader != null) {
            try {
                hashMap.put(cookieKey, URLDecoder.decode(cookieHeader, StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        } else {
            return null;
        }
        return hashMap;
    }

    /**
     * Throws SdkException for null credentials or for an empty private key, device id or build
     * parameters. The payload is converted to bytes with an explicitly named charset before
     * signing, and a null payload throws NullPointerException.
     */
    public static String signWithCredentials(Context context, Credentials credentials, String payload) throws SdkException {
        if (credentials == null) {
            throw new SdkException(StringDecoder.decode(""));
        }
        String privateKey = CredentialReader.getPrivateKey(credentials);
        String deviceId = CredentialReader.getDeviceId(credentials);
        String buildParams = CredentialReader.getBuildParams(credentials);
        if (TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(buildParams)) {
            throw new SdkException(StringDecoder.decode(""));
        }
        return signPayload(context, deviceId, privateKey, buildParams, payload.getBytes(Charset.forName(StringDecoder.decode(""))));
    }

    /**
     * When shouldDecode is set, the payload is URL-decoded first and kept unchanged if the charset
     * is unsupported. The bytes then use the default charset, unlike the named charset in
     * signWithCredentials.
     */
    public static String signRequest(Context context, String deviceId, String privateKey, String buildParams, String payload, boolean shouldDecode) throws SdkException {
        if (shouldDecode) {
            try {
                payload = URLDecoder.decode(payload, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return signPayload(context, deviceId, privateKey, buildParams, payload.getBytes());
    }

    /**
     * Returns null without signing when the private key or build parameters are empty, or when
     * encryption or URL encoding fails. It throws SdkException when either checksum comes back
     * negative or the key hash is null.
     */
    public static String signPayload(Context context, String deviceId, String privateKey, String buildParams, byte[] payload) throws SdkException {
        if (!TextUtils.isEmpty(privateKey)) {
            if (TextUtils.isEmpty(buildParams)) {
                return null;
            }
            long checksum = CrcUtil.checksum(payload);
            if (checksum < 0) {
                throw new SdkException(StringDecoder.decode(""));
            }
            String keyHash = Checksums.hash(privateKey);
            if (keyHash == null) {
                throw new SdkException(StringDecoder.decode(""));
            }
            long checksum2 = CrcUtil.checksum(buildParams.getBytes());
            if (checksum2 < 0) {
                throw new SdkException(StringDecoder.decode(""));
            }
            // The CRC of the build parameters is XORed with the payload CRC; for example, 3 ^ 5
            // gives 6. Both values are below 2^32, so the result is non-negative. Its decimal form
            // sits between decoded literals ahead of the key hash, and deviceId is passed as
            // RsaCipher.encrypt's key argument.
            String encrypt = RsaCipher.encrypt(StringDecoder.decode("") + (checksum2 ^ checksum) + StringDecoder.decode("") + keyHash, deviceId);
            if (encrypt == null) {
                return null;
            }
            try {
                String encode = URLEncoder.encode(privateKey, StringDecoder.decode(""));
                String encode2 = URLEncoder.encode(encrypt, StringDecoder.decode(""));
                if (!TextUtils.isEmpty(encode) && !TextUtils.isEmpty(encode2)) {
                    // The result joins signKey, the URL-encoded private key and the URL-encoded
                    // ciphertext with decoded separators, and it is returned only when both
                    // encoded parts are non-empty.
                    return signKey + StringDecoder.decode("") + encode + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + encode2;
                }
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return null;
    }
}
