package app.common.core.media.format;

import android.content.Context;
import android.text.format.Formatter;

/** File sizes as short texts such as "1.2 MB". */
public final class FileSizeFormatter {
    private FileSizeFormatter() {
    }

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
