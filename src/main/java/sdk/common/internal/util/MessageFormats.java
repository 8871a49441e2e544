package sdk.common.internal.util;

import android.text.TextUtils;

/**
 * Helpers for the text of ad reports.
 */
public final class MessageFormats {
    private MessageFormats() {
    }

    /** True when a prerender type is given, i.e. the ad was prerendered. */
    public static boolean matches(String prerenderType) {
        return !TextUtils.isEmpty(prerenderType);
    }
}
