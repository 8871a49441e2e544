/*
 * Builds a device identifier from the OS release, the primary locale, the model, the build ID, a
 * CRC32 of the package name and a suffix from Api, joined by decoded string pieces. The fixed part
 * is built once and kept in cachedId. Each call then appends a fresh random long, so two calls
 * differ. Only printable ASCII survives in the result.
 */
package app.net.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import jalrito.wslo.deassof.Api;

import shared.text.codec.util.StringDecoder;

import java.util.Locale;
import java.util.Random;
import java.util.zip.CRC32;

public class DeviceIdUtils {


    /**
     * Seeded from the clock when the class loads.
     */
    public static Random random = new Random(System.currentTimeMillis());

    public static String cachedId = "";

    public static String buildDeviceId(Context context) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(cachedId)) {
            builder.append(StringDecoder.decode(""));
            String release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(release)) {
                builder.append(release);
            } else {
                builder.append(StringDecoder.decode(""));
            }
            builder.append(StringDecoder.decode(""));
            // First entry of the default locale list.
            Locale locale = LocaleListCompat.getDefault().get(0);
            builder.append(locale.toString());
            builder.append(StringDecoder.decode(""));
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                builder.append(model);
            }
            builder.append(StringDecoder.decode(""));
            builder.append(Build.ID);

            String pkgName = context.getPackageName();
            CRC32 crc32 = new CRC32();
            crc32.update(pkgName.getBytes());
            long pkgCRC32 = crc32.getValue();

            builder.append(pkgCRC32);
            builder.append(Api.getIdSuffix());
            builder.append('M');
            cachedId = builder.toString();
        } else {
            builder.append(cachedId);
        }

        //每次加一些随机的数据
        builder.append(random.nextLong());
        // Keeps characters from ' ' to '~' (0x20 to 0x7E); a model containing 'é' loses that
        // letter, and a negative random long keeps its '-'.
        return stripNonPrintable(builder.toString());
    }

    public static String stripNonPrintable(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= ' ' && c <= '~') {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }

}
