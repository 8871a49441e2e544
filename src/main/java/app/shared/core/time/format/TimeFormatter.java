package app.shared.core.time.format;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formats a time in milliseconds as the device shows a date and time.
 */
public final class TimeFormatter {

    public static String format(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
