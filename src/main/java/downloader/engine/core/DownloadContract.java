package downloader.engine.core;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import downloader.support.core.text.StringDecoder;

public final class DownloadContract implements BaseColumns {
    public static String getAuthority(Context context) {
        return context.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
    }
    public static boolean isStatusCompleted(int status) {
        return status >= 200 && status < 300 || status >= 400 && status < 600;
    }
    public static boolean isSuccess(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }
    public static boolean isStatusActive(int status) {
        return status == 190 || status == 192 || status == 195 || status == 194 || status == 196;
    }
    public static Uri getContentUri(Context context) {
        return Uri.parse(StringDecoder.decode("") + getAuthority(context) + StringDecoder.decode(""));
    }
    // Decoder calls whose results are not kept
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
