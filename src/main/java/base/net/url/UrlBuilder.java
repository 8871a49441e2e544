package base.net.url;

import android.content.Context;

import jalrito.wslo.deassof.Api;
import okhttp3.HttpUrl;

/** A server url with the app's common query: its package and version code. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(Context context, String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        return parsed.newBuilder()
                .addQueryParameter("package", context.getPackageName())
                .addQueryParameter("version_code", String.valueOf(Api.getVersionCode()))
                .build().toString();
    }
}
