/*
 * Stores an int for each URL, such as the rough speed from CacheResponseParser, in private cached
 * preferences. The key joins a prefix with the CRC32s of the URL and the package name, so a later
 * save for the same URL overwrites the earlier one.
 */
package app.net.util;

import android.content.Context;

import jalrito.wslo.deassof.sajajailo.ProcessInfo;
import app.core.base.prefs.CachedSharedPreferences;

import shared.text.codec.util.StringDecoder;

import java.util.zip.CRC32;

public class StatsHelper {

    /**
     * 保存int
     *
     * @param context 上下文
     * @param url     地址
     * @param data    数据
     */
    public static void saveInt(Context context, String url, int data) {
        String keyU = buildKey(url, StringDecoder.decode(""));
        String saveFileName = StringDecoder.decode("");
        CachedSharedPreferences.getInstanceWithMode(context, saveFileName, Context.MODE_PRIVATE).edit().putInt(keyU, data).apply();
    }

    public static String buildKey(String url, String processName) {
        String pkgName = ProcessInfo.getPackageName();
        CRC32 crc32 = new CRC32();
        crc32.update(url.getBytes());
        long urlCRC32 = crc32.getValue();
        crc32.reset();
        crc32.update(pkgName.getBytes());
        long pkgCRC32 = crc32.getValue();
        // The empty strings add nothing; prefix p with URL CRC 12 and package CRC 34 gives p1234.
        return processName + "" + urlCRC32 + "" + pkgCRC32;
    }


}
