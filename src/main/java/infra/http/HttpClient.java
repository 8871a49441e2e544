package infra.http;

import java.io.IOException;

import infra.request.TextBodyRequest;
import jalrito.dosf.deassof.RemoteConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends push requests to the push server (the push.host setting of camera_common_host.prop). */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpClient() {
    }

    public static String host() {
        return RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "push.host", "https://push.vendor.example/");
    }

    public static void enqueue(final TextBodyRequest request) {
        RequestBody body = RequestBody.create(request.body, MediaType.parse("text/plain; charset=utf-8"));
        CLIENT.newCall(new Request.Builder().url(host() + request.service).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (request.errorListener != null) {
                    request.errorListener.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(response.code() + " " + text));
                } else if (request.responseListener != null) {
                    request.responseListener.onResponse(text);
                }
            }
        });
    }
}
