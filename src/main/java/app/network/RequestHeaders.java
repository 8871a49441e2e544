package app.network;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;

import app.core.env.DeviceIds;

/**
 * 此类负责添加请求公共Header
 */
public class RequestHeaders {
    public static void addHeaders(Context context, Request.Builder builder) {
        Map<String, String> commonParams = DeviceIds.getIds(context);
        for (Map.Entry<String, String> param : commonParams.entrySet()) {
            builder.addHeader(param.getKey(), param.getValue());
        }
    }
}
