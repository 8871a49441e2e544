package app.media.common.material.remote.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import bolts.Task;

import lib.base.common.network.NetworkUtils;

import app.studio.core.base.util.Md5Utils;
import app.util.common.text.StringDecoder;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据请求
 */
@SuppressLint("LongLogTag")
public class RequestClient {
    static {
        // decoded once when the class loads, result unused
        StringDecoder.decode("");
    }

    public static Context appContext = lib.base.common.AppContext.getContext();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static AtomicLong requestIdGen = new AtomicLong(0);
    public static final ConcurrentMap<Long, Callback2> callbacks = new ConcurrentHashMap<>(4);

    public static <T> void fail(int codeServer, String msg, long requestId) {
        final Callback2<T> cb = callbacks.remove(requestId);
        if (cb == null) {
            return;
        }
        try {
            mainHandler.post(() -> cb.onFail(codeServer, msg));
        } catch (Exception e) {
        }
    }

    public static <T> void succeed(final T result, long requestId) {
        final Callback2<T> cb = callbacks.remove(requestId);
        if (cb == null) {
            return;
        }
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(result);
                }
            });
        } catch (Exception e) {
        }
    }

    @Nullable
    public static Object postRequest(@NonNull String path, @NonNull Filler filler, long requestId) {
        if (!NetworkUtils.isConnected(appContext)) {
            if (requestId > 0) {
                fail(-992, StringDecoder.decode(""), requestId);
            }
            return null;
        }
        JSONObject root = new JSONObject();
        try {
            HttpHelper.fillDeviceInfo(lib.base.common.AppContext.getContext(), root);
            filler.fill(root);
        } catch (Exception e) {
            if (requestId > 0) {
                fail(-999, e.getMessage(), requestId);
            }
            return null;
        }
        RequestManager2.Response response = null;
        String jsonContent = root.toString();
        String md5Hash = Md5Utils.md5(jsonContent.getBytes());
        ArrayMap<String, String> headers = new ArrayMap<>();
        final String sign = sign(StringDecoder.decode("") + md5Hash);
        if (!TextUtils.isEmpty(sign)) {
            headers.put(StringDecoder.decode(""), sign);
        }
        if (requestId > 0 && callbacks.get(requestId) == null){
            return null;
        }
        try {
            // the body's digest goes into the path
            path += StringDecoder.decode("") + md5Hash;
            response = RequestManager2.getInstance().send(path, jsonContent.getBytes(StandardCharsets.UTF_8), 1, headers);
        } catch (IllegalArgumentException e) {
            if (requestId > 0) {
                fail(-998, StringDecoder.decode("") + e.getMessage(), requestId);
            }
            return null;
        }
        if (requestId > 0 && callbacks.get(requestId) == null){
            return null;
        }
        if (response == null) {
            if (requestId > 0) {
                fail(-996, StringDecoder.decode(""), requestId);
            }
            return null;
        }
        if (HttpURLConnection.HTTP_OK == response.code) {
            final String res = response.body == null ? null : new String(response.body, StandardCharsets.UTF_8);
            if (TextUtils.isEmpty(res)) {
                if (requestId > 0) {
                    fail(-997, StringDecoder.decode(""), requestId);
                }
                return null;
            }
            try {
                JSONObject jsonRes = new JSONObject(res);
                int code = jsonRes.getInt(StringDecoder.decode(""));
                jsonRes.getLong(StringDecoder.decode(""));
                if (1 != code) {
                    final String msg = jsonRes.optString(StringDecoder.decode(""));
                    if (requestId > 0) {
                        fail(code, msg, requestId);
                    }
                    return null;
                }
                return jsonRes.get(StringDecoder.decode(""));
            } catch (JSONException e) {
                if (requestId > 0) {
                    fail(-995, StringDecoder.decode("") + e.getMessage(), requestId);
                }
                return null;
            }
        }
        return null;
    }

    public static <T> void request(@NonNull String path, @NonNull Filler filler, @NonNull Parser<T> parser, final long requestId) {
        if (callbacks.get(requestId) == null) {
            return;
        }
        Object rawRes = postRequest(path, filler, requestId);
        if (rawRes == null) {
            fail(-994, StringDecoder.decode(""), requestId);
            return;
        }
        try {
            T t = parser.parse(rawRes);
            if (t != null) {
                succeed(t, requestId);
            } else {
                fail(-994, StringDecoder.decode(""), requestId);
            }
        } catch (JSONException e) {
            fail(-995, StringDecoder.decode("") + e.getMessage(), requestId);
        }
    }

    /**
     * 发送一条数据的上报/查询请求，在内部进行参数组装。
     *
     * @param path     上报的路径
     * @param filler   填充数据体的 builder
     * @param parser   返回结果的解析器
     * @param callback 回调
     */
    public static <T> long query(@NonNull String path, @NonNull Filler filler, @NonNull Parser<T> parser, @NonNull Callback2<T> callback) {
        final long requestId = requestIdGen.incrementAndGet();
        callbacks.put(requestId, callback);
        Task.call(() -> {
            request(path, filler, parser, requestId);
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            final Exception e = task.getError();
            if (e != null) {
                fail(-991, e.getMessage(), requestId);
            }
            return null;
        });
        return requestId;
    }

    /**
     * 签名方法，如果该回调返回非空值，那么请求头部将增加签名。
     */
    public interface Signer {
        String apply(@NonNull String content);
    }

    public interface Filler {
        void fill(@NonNull JSONObject root) throws JSONException;
    }

    public interface Parser<T> {
        @Nullable
        T parse(@NonNull Object resultField) throws JSONException;
    }

    public static volatile Signer signer = null;

    @Nullable
    public static String sign(@NonNull String content) {
        final Signer signer = RequestClient.signer;
        if (signer != null) {
            return signer.apply(content);
        }
        return null;
    }

    public interface Callback2<T> {
        void onFail(int codeServer, @Nullable String msg);
        void onSuccess(@NonNull T result);
    }
}
