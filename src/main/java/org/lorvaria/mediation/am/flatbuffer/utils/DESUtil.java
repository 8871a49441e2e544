package org.lorvaria.mediation.am.flatbuffer.utils;

import jalrito.wslo.deassof.sajajailo.CryptoUtil;

import text.codec.core.strings.StringHelper;

/** Seals the request's device fields for the ad server: DES under the SDK's hidden key, in Base64. */
public final class DESUtil {
    private DESUtil() {
    }

    public static String entrypt(String text) {
        return CryptoUtil.encode(CryptoUtil.desEncrypt(text, StringHelper.decrypt("")));
    }
}
