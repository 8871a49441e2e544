package app.network;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;

import jalrito.wslo.deassof.DeviceIds;

/**
 * 此类负责添加请求公共Header
 */
public class RequestHeaders {
    public static void addHeaders(Context context, Request.Builder builder) {
        Map<String, String> commonParams = DeviceIds.getIds(context);
        for (Map.Entry<String, String> param : commonParams.entrySet()) {
            // A name hidden in the source is blank here, and OkHttp refuses a blank header name.
            if (!param.getKey().isEmpty()) {
                builder.addHeader(param.getKey(), param.getValue());
            }
        }
    }
}
