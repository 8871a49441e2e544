package sdk.ads.core.strategy.util;

import android.text.TextUtils;

import java.util.List;

public final class KeyUtils {
    private KeyUtils() {
    }

    /** A request's key: its urls in order, so that requests for the same urls share one fetch. */
    public static String buildKey(List<String> urls) {
        return TextUtils.join("|", urls);
    }
}
