package app.network;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

import core.net.request.BaseRequest;
import shared.text.codec.strings.StringDecoder;

/**
 * GetRequest支持动态URL传参
 */
public abstract class GetRequest extends BaseRequest {
    @Override
    public final void configRequestBuilder(Request.Builder builder) {
        builder.get();
    }

    /**
     * 网络请求参数，必须为String-String键值对
     */
    public abstract Map<String, String> getParameters();


    @Override
    public String requestUrl() throws IOException {
        String baseUrl = getServerUrl();
        Map<String, String> parameters = getParameters();
        if (parameters != null) {
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if (httpUrl == null) {
                throw new IOException(StringDecoder.decode("") + baseUrl);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            baseUrl = urlBuilder.build().toString();
        }
        return baseUrl;
    }
}
