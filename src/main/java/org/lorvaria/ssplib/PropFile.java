package org.lorvaria.ssplib;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.util.Log;

import jalrito.dosf.deassof.RemoteConfig;

import common.runtime.text.codec.StringDecoder;

public final class PropFile {
    public static final PropFile INSTANCE = new PropFile();

    public final String get(String assertName, String name, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(assertName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(defaultValue, StringDecoder.decode(""));
        String value = get(assertName, name);
        if (!TextUtils.isEmpty(value)) {
            defaultValue = value;
        }
        if (defaultValue == null) {
            Intrinsics.throwNpe();
        }
        return defaultValue;
    }

    public final String get(String assertName, String k) {
        Intrinsics.checkParameterIsNotNull(assertName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(k, StringDecoder.decode(""));
        String property = null;
        try {
            property = RemoteConfig.getStringWithDefault(assertName, k, null);
            if (SspSdkKt.DEBUG) {
                Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + k + StringDecoder.decode("") + property);
            }
            return property;
        } catch (Exception e) {
            if (SspSdkKt.DEBUG) {
                Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + k + ")");
            }
            return property;
        }
    }

    public final boolean getBoolean(String assertName, String name, boolean auto) {
        Intrinsics.checkParameterIsNotNull(assertName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
        String value = get(assertName, name);
        return auto ? !TextUtils.equals(value, StringDecoder.decode("")) : TextUtils.equals(value, StringDecoder.decode(""));
    }

    public final int getInt(String assertName, String name, String defValue) {
        int value;
        Intrinsics.checkParameterIsNotNull(assertName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(defValue, StringDecoder.decode(""));
        try {
            Integer parsed = Integer.valueOf(RemoteConfig.getStringWithDefault(assertName, name, defValue));
            Intrinsics.checkExpressionValueIsNotNull(parsed, StringDecoder.decode(""));
            value = parsed;
            if (SspSdkKt.DEBUG) {
                Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + name + StringDecoder.decode("") + value);
            }
            return value;
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (SspSdkKt.DEBUG) {
            Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + name + ")");
        }
        return value;
    }

    public final long getLong(String assertName, String name, String defValue) {
        long value;
        Intrinsics.checkParameterIsNotNull(assertName, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(defValue, StringDecoder.decode(""));
        try {
            String property = RemoteConfig.getStringWithDefault(assertName, name, defValue);
            Intrinsics.checkExpressionValueIsNotNull(property, StringDecoder.decode(""));
            value = Long.parseLong(property);
            if (SspSdkKt.DEBUG) {
                Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + name + StringDecoder.decode("") + value);
            }
            return value;
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (SspSdkKt.DEBUG) {
            Log.v(StringDecoder.decode(""), StringDecoder.decode("") + assertName + StringDecoder.decode("") + name + ")");
        }
        return value;
    }
}
