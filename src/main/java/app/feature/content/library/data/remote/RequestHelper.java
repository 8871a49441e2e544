package app.feature.content.library.data.remote;

import android.os.Handler;
import android.os.Looper;

import app.media.common.material.remote.api.RequestManager2;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends a wallpaper list request: the parameters are written into a JSON body, posted to the url on
 * a worker thread, the answer's JSON is parsed, and the callback hears the result on the main thread.
 */
public final class RequestHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestHelper() {
    }

    public interface ParamWriter {
        void write(JSONObject params);
    }

    public interface Parser<T> {
        T parse(Object data);
    }

    public interface Callback2<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    public static <T> void query(String url, ParamWriter params, Parser<T> parser, Callback2<T> callback) {
        new Thread(() -> {
            try {
                JSONObject body = new JSONObject();
                params.write(body);
                RequestManager2.Response response = RequestManager2.getInstance()
                        .send(url, body.toString().getBytes(StandardCharsets.UTF_8), 1, null);
                if (response == null || response.code != 200 || response.body == null) {
                    int code = response == null ? -1 : response.code;
                    MAIN.post(() -> callback.onFail(code, "request failed"));
                    return;
                }
                T result = parser.parse(new JSONObject(new String(response.body, StandardCharsets.UTF_8)));
                if (result == null) {
                    MAIN.post(() -> callback.onFail(-2, "no data"));
                } else {
                    MAIN.post(() -> callback.onSuccess(result));
                }
            } catch (Throwable t) {
                MAIN.post(() -> callback.onFail(-1, String.valueOf(t.getMessage())));
            }
        }, "wallpaper-request").start();
    }
}
