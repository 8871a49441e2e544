package sdk.core.common.network.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The network layer's OkHttp pieces: the shared client, a dispatcher for one-off clients, the call and the gzip test. */
public final class AdCache {
    private static OkHttpClient client;

    private AdCache() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().dispatcher(createDispatcher()).connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public static Dispatcher createDispatcher() {
        return new Dispatcher();
    }

    public static Response execute(OkHttpClient okHttpClient, Request request) throws IOException {
        return okHttpClient.newCall(request).execute();
    }

    /** True when the reply says its body is gzip-encoded (then the caller unzips it). */
    public static boolean isGzipped(Response response) {
        return "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
    }
}
