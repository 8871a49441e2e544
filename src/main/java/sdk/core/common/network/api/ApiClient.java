/*
 * Runs asynchronous JSON API calls. query stores the caller's callback under a new request id and
 * runs doRequest on a background executor. doRequest builds the body from optional base info plus
 * the caller's parameters, puts the body's MD5 in the URL query and in a signed Cookie header, and
 * sends it through HttpClient. The response must be HTTP 200, a non-empty UTF-8 body and a "code"
 * of 1 before its "data" is parsed. Every outcome goes through notifySuccess or notifyFail, which
 * remove the id from the shared map, so only the first outcome reaches the callback, posted on the
 * main thread.
 */
package sdk.core.common.network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import app.studio.core.base.util.Md5Utils;
import jalrito.wslo.deassof.Api;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public static Context context;
    public static Handler mainHandler;
    /**
     * Request ids start at 1, because query uses incrementAndGet on a counter that starts at 0.
     */
    public static AtomicLong requestId;
    /**
     * Holds only requests that have not yet reported. doRequest reads this map between steps and
     * stops quietly once its id is gone.
     */
    public static final ConcurrentMap<Long, Callback> callbacks;
    /**
     * Each of these three hooks is copied into a local before it is checked and called, so a
     * setter running on another thread cannot cause a null call between the check and the use.
     */
    public static volatile BaseInfoProvider baseInfoProvider;
    public static volatile Signer signer;
    public static volatile ResponseHandler responseHandler;

    /**
     * Runs on a background thread and blocks on the network. Local failures get fixed codes: -992
     * offline, -999 building parameters failed, -998 bad request arguments, -996 null result, -997
     * empty body, -995 decoding or JSON error, -994 null parse result and -993 non-200 status.
     */
    public static <T> void doRequest(String url, ParamFiller paramFiller, ResponseParser<T> responseParser, long rid) {
        Callback cb = callbacks.get(rid);
        if (cb == null) return;
		
		if(!lib.base.common.network.NetworkUtils.isConnected(context)){
			notifyFail(-992,"network not connect",rid);
			return;
		}

        JSONObject param = new JSONObject();
        try {
            // Base info goes in first, so a filler that writes its own "base_info" key replaces
            // it.
            addBaseInfo(param);
            paramFiller.fill(param);
        } catch (Exception e) {
            notifyFail(-999, e.getMessage(), rid);
            return;
        }


        // The hash covers the exact string that is later sent as the body, so the query value and
        // the cookie both match the payload.
        String md5 = Md5Utils.md5(param.toString().getBytes());

        ArrayMap<String, String> headers = new ArrayMap<>();

        // sign returns null when no signer is set, and the Cookie header is then left out.
        String sign = sign("tuctucaremac="+md5);
        if (!TextUtils.isEmpty(sign)) {
            headers.put("Cookie", sign);
        }

        // Checked again before the blocking network call, so a request whose callback is already
        // gone sends nothing.
        cb = callbacks.get(rid);
        if (cb == null) return;

        HttpClient.Result result;
        try {
            String url2 = url + "?tuctucaremac=" + md5;
            long startTime = System.currentTimeMillis();
            HttpClient httpClient = HttpClient.getInstance();
            // Method 1 makes HttpClient deflate the body with a length prefix and read the reply
            // with its compressed reader.
            result = httpClient.requestWithHeaders(url2, param.toString().getBytes(), 1, headers);
        } catch (IllegalArgumentException e) {
            notifyFail(-998, "exception on requestSync: " + e.getMessage(), rid);
            return;
        }

        cb = callbacks.get(rid);
        if (cb == null) return;

        if (result == null) {
            notifyFail(-996, "exception on requestSync get null", rid);
            return;
        }

        int statusCode = result.code;
        // Transport failures come back with negative result codes, so they also land in the -993
        // branch. For example, a socket timeout gives code -10 and then onFail(-993, "-10").
        if (HttpURLConnection.HTTP_OK == statusCode) {
            String jsonStr;
            try {
                jsonStr = result.data == null ? null: new String(result.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                notifyFail(-995, "exception on convert response stream to utf-8 string, " + e.getMessage(), rid);
                return;
            }

            if (TextUtils.isEmpty(jsonStr)) {
                notifyFail(-997, "response is empty", rid);
                return;
            }
            try {
                JSONObject resultJson = new JSONObject(jsonStr);
                // Every parsed response is shown to the response handler first, when one is set.
                ResponseHandler handler = responseHandler;
                if (handler != null) {
                    handler.onResponse(resultJson);
                }
                // A missing "code" or "logId" throws JSONException and ends as -995. Any code
                // other than 1 is passed to the caller unchanged, with the server's "message".
                int retCode = resultJson.getInt("code");
                Long logId = resultJson.getLong("logId");
                if (1 != retCode) {
                    notifyFail(retCode, resultJson.optString("message"), rid);
                    return;
                }

                // "data" must be present. logId is copied into it as "session_id" only when it is
                // an object, so array or scalar data reach the parser as they are.
                Object data = resultJson.get("data");
                if (data instanceof JSONObject) {
                    ((JSONObject)data).put("session_id", logId);
                }

                T finalData = responseParser.parse(data);
                if (finalData != null) {
                    notifySuccess(finalData, rid);
                } else {
                    notifyFail(-994, "return parse result is null", rid);
                }
            } catch (JSONException e) {
                notifyFail(-995, "exception on parse response json: " + e.getMessage(), rid);
            }
        } else {
            notifyFail(-993, String.valueOf(statusCode), rid);
        }
    }

    static {
        context = Api.getContext();
        // Bound to the main looper, so every success and failure callback runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        requestId = new AtomicLong(0);
        new ConcurrentHashMap<>();
        callbacks = new ConcurrentHashMap<>(4);

        baseInfoProvider = null;
        signer = null;
    }

    public interface BaseInfoProvider {
        void fill(JSONObject baseInfo) throws JSONException;
    }

    public interface ResponseHandler {
        void onResponse(JSONObject response);
    }

    public interface Signer {
        String sign(@NonNull String cookie);
    }

    public interface ParamFiller {
        void fill(JSONObject param) throws JSONException;
    }

    public interface ResponseParser<T> {
        T parse(Object json) throws JSONException;
    }

    public interface Callback<T> {
        void onSuccess(@NonNull T result);

        void onFail(int errCode, @Nullable String msg);
    }

    public static void setBaseInfoProvider(BaseInfoProvider baseInfoProvider) {
        ApiClient.baseInfoProvider = baseInfoProvider;
    }

    public static void setResponseHandler(ResponseHandler responseHandler) {
        ApiClient.responseHandler = responseHandler;
    }

    public static void setSigner(Signer signer) {
        ApiClient.signer = signer;
    }

    /**
     * Adds a nested "base_info" object only while a provider is set. Exceptions from the provider
     * reach doRequest and become -999.
     */
    public static void addBaseInfo(JSONObject param) throws JSONException {
        BaseInfoProvider provider = baseInfoProvider;
        if (provider != null) {
            JSONObject baseInfo = new JSONObject();
            provider.fill(baseInfo);
            param.put("base_info", baseInfo);
        }
    }

    public static <T> void notifySuccess(final T result, long rid) {
        // remove is atomic, so if two paths report the same id, only one of them gets the
        // callback.
        Callback cb = callbacks.remove(rid);
        if (cb == null) return;
        try {
              mainHandler.post(() -> cb.onSuccess(result));
        } catch (Exception e) {
            // ignored
        }
    }

    public static <T> void notifyFail(int errCode, final String msg, long rid) {
        final Callback cb = callbacks.remove(rid);
        if (cb == null) return;
        try {
              mainHandler.post(() -> cb.onFail(errCode, msg));
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The callback is stored before the task starts, because doRequest returns at once when it
     * finds no entry. The returned id is the key used in the callbacks map.
     */
    public static <T> long query(String url, ParamFiller paramFiller, ResponseParser<T> responseParser, final Callback<T> callback) {
        final long rid = requestId.incrementAndGet();
        callbacks.put(rid, callback);
        bolts.Task.call(() -> {
            doRequest(url, paramFiller, responseParser, rid);
            return null;
        }, bolts.Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            Exception e = task.getError();
            if (e != null) {
                // If doRequest already reported, the callback is gone and this report does
                // nothing.
                notifyFail(-991, e.getMessage(), rid);
            }
            return null;
        });
        return rid;
    }

    @Nullable
    public static String sign(@NonNull String cookie) {
        Signer tmp = signer;
        return tmp != null ? tmp.sign(cookie) : null;
    }
}
