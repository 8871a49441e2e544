package lib.http;

import android.content.Context;

import okhttp3.Request;

/** Headers every HttpClient request carries (caller headers are added after them). */
public final class CommonHeaders {
    private CommonHeaders() {
    }

    /** Asks for a gzip reply (HttpClient unzips it). */
    public static void apply(Context context, Request.Builder builder) {
        builder.header("Accept-Encoding", "gzip");
    }
}
