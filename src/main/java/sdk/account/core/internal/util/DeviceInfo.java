package sdk.account.core.internal.util;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {
    public static String cachedId;

    public static synchronized String getDeviceId() {
        String cached = cachedId;
        if (cached != null) {
            return cached;
        }
        StringBuilder sb = new StringBuilder(shared.account.core.strings.StringDecoder.decode(""));
        String release = Build.VERSION.RELEASE;
        if (release.length() > 0) {
            sb.append(release);
        } else {
            sb.append(shared.account.core.strings.StringDecoder.decode(""));
        }
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        sb.append(Locale.getDefault().toString());
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        String model = Build.MODEL;
        if (model.length() > 0) {
            sb.append(model);
        }
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        sb.append(Build.ID);
        sb.append(shared.account.core.strings.StringDecoder.decode(""));
        String filterPrintable = filterPrintable(sb.toString());
        cachedId = filterPrintable;
        return filterPrintable;
    }

    // Keeps only printable ASCII characters.
    public static String filterPrintable(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (charAt >= ' ' && charAt <= '~') {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }
}
