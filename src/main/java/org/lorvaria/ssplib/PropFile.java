package org.lorvaria.ssplib;

import adffjo.lsaof.sssiswod.sajajailo_2;

import android.text.TextUtils;
import android.util.Log;

import jalrito.dosf.deassof.RemoteConfig;

import common.runtime.text.codec.StringDecoder;

public final class PropFile {
    public static final PropFile INSTANCE = new PropFile();

    public final String get(String assertName, String name, String defaultValue) {
        sajajailo_2.lfwoliwl(assertName, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(name, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(defaultValue, StringDecoder.decode(""));
        String value = get(assertName, name);
        if (!TextUtils.isEmpty(value)) {
            defaultValue = value;
        }
        if (defaultValue == null) {
            sajajailo_2.wslo();
        }
        return defaultValue;
    }

    public final String get(String assertName, String k) {
        sajajailo_2.lfwoliwl(assertName, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(k, StringDecoder.decode(""));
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
        sajajailo_2.lfwoliwl(assertName, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(name, StringDecoder.decode(""));
        String value = get(assertName, name);
        return auto ? !TextUtils.equals(value, StringDecoder.decode("")) : TextUtils.equals(value, StringDecoder.decode(""));
    }

    public final int getInt(String assertName, String name, String defValue) {
        int value;
        sajajailo_2.lfwoliwl(assertName, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(name, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(defValue, StringDecoder.decode(""));
        try {
            Integer parsed = Integer.valueOf(RemoteConfig.getStringWithDefault(assertName, name, defValue));
            sajajailo_2.idesdo(parsed, StringDecoder.decode(""));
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
        sajajailo_2.lfwoliwl(assertName, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(name, StringDecoder.decode(""));
        sajajailo_2.lfwoliwl(defValue, StringDecoder.decode(""));
        try {
            String property = RemoteConfig.getStringWithDefault(assertName, name, defValue);
            sajajailo_2.idesdo(property, StringDecoder.decode(""));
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
