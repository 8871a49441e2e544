package sdk.account.core.internal.util;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {
    public static String cachedId;

    public static synchronized String getDeviceId() {
        String str = cachedId;
        if (str != null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(shared.account.core.strings.StringDecoder.decode(""));
        String str2 = Build.VERSION.RELEASE;
        if (str2.length() > 0) {
            sb.append(str2);
        } else {
            sb.append(shared.account.core.strings.StringDecoder.decode(""));
        }
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        sb.append(Locale.getDefault().toString());
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        String str3 = Build.MODEL;
        if (str3.length() > 0) {
            sb.append(str3);
        }
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        sb.append(Build.ID);
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        String filterPrintable = filterPrintable(sb.toString());
        cachedId = filterPrintable;
        return filterPrintable;
    }

    // Keeps only printable ASCII characters.
    public static String filterPrintable(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt >= ' ' && charAt <= '~') {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }
}
